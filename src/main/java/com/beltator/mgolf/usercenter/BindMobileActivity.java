/*
 * Binds a mobile number to the signed-in user. The number field is prefilled from the stored
 * phone. The code button's listener leads to getCode, which validates the number, shows the
 * loading dialog and starts a thread that requests a code, reporting to BindMobileHandler.
 * checkCode posts the number and code to the checkcode action with SendCodeCallback. bindMobile
 * posts the user id and number to the bindMobile action with BindMobileSubmitCallback.
 * startCountdown greys out and disables the code button, then runs a countdown thread.
 */
package com.beltator.mgolf.usercenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

/**
 * 绑定手机号
 *
 */
public class BindMobileActivity extends SwipeBackActivity
{
    EditText phoneEdit;
    Dialog loadingDialog;
    Button codeButton;

    /**
     * Set to true in onDestroy; it is protected, so classes in this package can read it.
     */
    protected boolean destroyed;

    /** 验证码输入框 */
    private EditText codeEdit;

    /** 获取验证码 */
    private View.OnClickListener getCheckNumClick()
    {
        return new BindMobileSendCodeClickListener(this);
    }

    /** 设置监听器 */
    private void bindClicks()
    {
        codeButton.setOnClickListener(getCheckNumClick());
    }

    /** 自动带入手机号 */
    private void fillPhone()
    {
        UserApi userApi = new UserApi(this);
        String myphone = userApi.getPhone();
        phoneEdit.setText(myphone);
    }

    private void initViews()
    {
        phoneEdit = (EditText) findViewById(R.id.phone);
        codeEdit = (EditText) findViewById(R.id.code);
        loadingDialog = new Dialog(this, R.style.MyDialogTheme);
        loadingDialog.setContentView(R.layout.dialog);
        codeButton = (Button) findViewById(R.id.getcode);
    }

    /** 返回 */
    public void btBack(View v)
    {
        finish();
    }

    /** 验证验证码：点击按钮 */
    public void checkCode(View v)
    {
        // 网络监测
        if (!NetworkUtil.isNetworkAvailable(this))
        {
            ToastUtil.show(this, R.string.net_tip);
        }
        else
        {
            String mobile = phoneEdit.getText().toString();
            String code = codeEdit.getText().toString();
            // Only the exact length is checked: any 11 characters pass, while 10 or 12 are
            // rejected.
            if (mobile.length() != 11)
            {
                ToastUtil.show(this, "手机号码不正确");
            }
            else if (StringUtils.isEmpty(code))
            {
                ToastUtil.show(this, "请输入验证码");
            }
            else
            {
                AjaxParams params = new AjaxParams();// 参数
                params.put("m", "UserInfo");
                params.put("a", "checkcode");
                params.put("phone", mobile);
                params.put("code", code);
                params.put("terminal", "1");
                // Shown only after the network, number and code checks have all passed.
                loadingDialog.show();
                FinalHttp fh = new FinalHttp();
                fh.post("http://www.mobile-api.example/m.php", params, new SendCodeCallback(this));
            }
        }
    }

    /** 倒计时 */
    protected void startCountdown()
    {
        // The button is greyed and made unclickable before the countdown thread starts, so no new
        // code can be requested meanwhile.
        codeButton.setBackgroundColor(getResources().getColor(R.color.gray));
        codeButton.setClickable(false);
        BindMobileCountdownHandler mhandler = new BindMobileCountdownHandler(this); // 创建倒计时handler
        CountdownThread3 m = new CountdownThread3(this, mhandler);
        m.start();
    }

    public void bindMobile()
    {
        String mobilenumber = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();
        // Same rules as checkCode: exactly 11 characters and a non-empty code.
        if (mobilenumber.length() != 11)
        {
            ToastUtil.show(this, "手机号码不正确");
        }
        else if (StringUtils.isEmpty(code))
        { // 未填验证码
            ToastUtil.show(this, "请输入验证码");
        }
        else
        {
            UserApi userApi = new UserApi(this);
            String userid = userApi.getUserId();
            AjaxParams params = new AjaxParams();// 参数
            params.put("m", "UserInfo");
            params.put("a", "bindMobile");
            params.put("uid", userid);
            params.put("mobile", mobilenumber);
            params.put("terminal", "1");
            FinalHttp fh = new FinalHttp();
            // The callback also receives the number that was posted.
            fh.post("http://www.mobile-api.example/m.php", params, new BindMobileSubmitCallback(this, mobilenumber));
        }
    }

    public void getCode()
    {
        String mobilenumber = phoneEdit.getText().toString();
        // Empty input gets its own message; after that only lengths below 11 are rejected, e.g. 10
        // characters fail and 12 pass.
        if (StringUtils.isEmpty(mobilenumber))
        {
            ToastUtil.show(this, "手机号码不能为空");
        }
        else if (mobilenumber.length() < 11)
        {
            ToastUtil.show(this, "手机号码不正确");
        }
        else
        {
            // The network is checked after the number, so a bad number is reported even when
            // offline.
            boolean netIs = NetworkUtil.isNetworkAvailable(this);
            if (!netIs)
            {// 判断网络是否畅通
                ToastUtil.show(this, "亲，网络似乎有点问题！");
            }
            else
            {
                // Created before the thread starts, so the thread has its target from the
                // beginning.
                BindMobileHandler handler = new BindMobileHandler(this); // 创建子线程和handler
                loadingDialog.show();
                SendCodeThread2 thread = new SendCodeThread2(this, mobilenumber, handler);
                thread.start();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bind_mobile);
        // initViews must run first, because fillPhone and bindClicks use phoneEdit and codeButton.
        initViews();
        fillPhone();
        bindClicks();
    }

    @Override
    protected void onDestroy()
    {
        // Set before super.onDestroy runs.
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first press of a held back key finishes the screen; repeats are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            finish();
        }
        return false;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Finishes the screen when the app is exiting.
        if (((MgApplication) getApplication()).isExiting())
        {
            finish();
        }
    }

    /** 进入修改资料页面 */
    public void toupdatemyinfo(View view)
    {
        // Opens the profile edit screen without finishing this one, so back returns here.
        Intent bindMobileIntent = new Intent(this, UpdateMyInfoActivity.class);
        startActivity(bindMobileIntent);
    }
}
