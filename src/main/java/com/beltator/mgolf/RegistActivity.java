/*
 * Drives phone-number registration: the phone, agreement checkbox and recommender are validated
 * before a background thread checks the SMS code, then the password is encoded and sent in a
 * regist request, and a login request can be built from the same fields. Each network step runs in
 * its own thread and reports back through a handler built with this activity. The phone and
 * password fields carry values between steps, so registerUser must run before loginUser. A
 * countdown thread runs while the code button is disabled, and a non-cancelable dialog shows
 * amounts from a RegistEntity.
 */
package com.beltator.mgolf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.beltator.mgolf.entity.regst.RegistEntity;
import com.beltator.mgolf.html.HtmlActivity;
import com.beltator.mgolf.util.CryptoUtils;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 注册页面
 *
 */
public class RegistActivity extends SwipeBackActivity {

    /**
     * Set by sendCode and submitPhone from the phone field and reused by the regist and login
     * requests.
     */
    String phone;
    /**
     * Holds the encoded password after registerUser, which is the form loginUser sends.
     */
    String password;
    EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private EditText recommendEdit;
    private CheckBox agreeCheck;
    Dialog waitDialog;

    /**
     * Empty by default; submitPhone overwrites it from the recommend field, and an empty value is
     * still sent in the regist request.
     */
    private String recommendPhone="";
    Button codeButton;
    Button registButton;
    private AlertDialog.Builder tipBuilder;

    protected String registType;
    /**
     * Becomes true only in onDestroy and is never reset.
     */
    protected boolean destroyed;

    /**
     * 获取意图的注册类型
     */
    private void readIntent() {
        // Null when the starting intent has no regist extra.
        registType = getIntent().getStringExtra("regist");
    }

    /**
     * 绑定事件监听
     */
    private void bindListeners() {
        // The code button's clicks go to RegistSubmitClickListener; the register button is not
        // bound here.
        codeButton.setOnClickListener(new RegistSubmitClickListener(this));
        agreeCheck.setOnCheckedChangeListener(new AgreementCheckListener(this));
    }

    /**
     * 获取视图实例
     */
    private void initViews() {
        waitDialog = new Dialog(this, R.style.MyDialogTheme);
        waitDialog.setContentView(R.layout.dialog);

        phoneEdit = (EditText)findViewById(R.id.ed_reg_phone);
        codeEdit = (EditText)findViewById(R.id.ed_reg_code);
        passwordEdit = (EditText)findViewById(R.id.ed_pwd);
        recommendEdit = (EditText)findViewById(R.id.ed_recommend);

        codeButton = (Button)findViewById(R.id.getcode);
        registButton = (Button)findViewById(R.id.bt_regist);

        agreeCheck = (CheckBox)findViewById(R.id.checkBox1);

        // The negative button is added after create(), but show() builds a new dialog from the
        // builder each time, so the button still appears.
        tipBuilder = new AlertDialog.Builder(this, 3);
        tipBuilder.setTitle("温馨提示");
        tipBuilder.setMessage("验证消息已经发送");
        tipBuilder.create();
        tipBuilder.setNegativeButton("确定", new DismissDialogListener(this));
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_regist);
        
        // initViews must run before bindListeners, which attaches listeners to the views found
        // there.
        initViews();
        readIntent();
        bindListeners();
    }
    
    /**
     * The dialog cannot be closed by the back key or an outside touch; only the OK button's
     * RegistNextClickListener moves on. The own price gets a 元 suffix, so a price of 5 shows as
     * 5元.
     */
    protected void showRedPackDialog(RegistEntity registEntity) {
        Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
        dialog.setCancelable(false);
        
        View view = View.inflate(this, R.layout.dialog_regist_redpack, null);
        TextView tv_myinfo = (TextView) view.findViewById(R.id.tv_myinfo);
        TextView tv_myprice = (TextView) view.findViewById(R.id.tv_myprice);
        TextView tv_otherinfo = (TextView) view.findViewById(R.id.tv_otherinfo);
        TextView tv_otherprice = (TextView) view.findViewById(R.id.tv_otherprice);
        Button bt_ok = (Button) view.findViewById(R.id.bt_ok);
        
        tv_myinfo.setText(registEntity.getOwninfo());
        tv_myprice.setText(registEntity.getOwnprice() + "元");
        tv_otherinfo.setText(registEntity.getOtherinfo());
        
        dialog.setContentView(view);
        
        bt_ok.setOnClickListener(new RegistNextClickListener(this));
        dialog.show();
    }
    
    
    public void btBackHome(View v){
        finish();
    }

    /**
     * 注册按钮
     * @param v
     */
    public void doRegist(View v) {
        submitPhone();
    }

    /**
     * 开启倒计时
     */
    protected void startCountdown() {
        // Graying and disabling the button first keeps another tap from starting a second
        // countdown while this one runs.
        codeButton.setBackgroundColor(getResources().getColor(R.color.gray));
        codeButton.setClickable(false);
        CountdownHandler updateTime = new CountdownHandler(this);
        CountdownThread startCountdown = new CountdownThread(this, updateTime);
        startCountdown.start();
    }

    /**
     * Checks run in order: network, empty phone, then a length of exactly 11 characters; only a
     * number such as 13800000000 reaches the send step.
     */
    public void sendCode() {
        // 判断当前网络情况，是否可以进行网络访问
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.show(this, "亲，网络似乎有点问题！");
        } else {
            SendCodeResultHandler sendCodeResultHandler = new SendCodeResultHandler(this);
            phone = phoneEdit.getText().toString();
            if (StringUtils.isEmpty(phone))
            {
                ToastUtil.show(this, "请输入手机号");
            }
            else if(phoneEdit.length() != 11)
            {
                ToastUtil.show(this, "请输入正确的手机号");
            }
            else
            {
                // The confirmation is shown before the send thread starts, so it appears whatever
                // the request's outcome.
                tipBuilder.setCancelable(false);
                tipBuilder.setMessage("验证码已发送");
                tipBuilder.show();
                SendCodeThread sendCodeThread = new SendCodeThread(this,sendCodeResultHandler);
                sendCodeThread.start();
            }
        }
    }

    /**
     * Validation stops at the first failure with a toast: network, empty phone, length 11,
     * agreement checked, then the recommender phone, which may be empty or else exactly 11
     * characters, so a 7-character recommender is rejected. The SMS code itself goes to
     * CheckCodeThread unchecked.
     */
    public void submitPhone() {
        // 判断当前网络情况，是否可以进行网络访问
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.show(this, "亲，网络似乎有点问题！");
        } else {
            CheckCodeHandler checkCodeHandler = new CheckCodeHandler(this);
            phone = phoneEdit.getText().toString();
            String code = codeEdit.getText().toString();
            recommendPhone = recommendEdit.getText().toString();
            if(StringUtils.isEmpty(phone))
            {
                ToastUtil.show(this, "请输入手机号");
            }
            else if(phone.length() != 11)
            {
                ToastUtil.show(this, "请输入正确的手机号");
            }
            else if (StringUtils.isEmpty(phone)) {
                ToastUtil.show(this, "请输入手机号");
            } else if (!agreeCheck.isChecked()) {
                ToastUtil.show(this, "请同意协议");
            } else if (!StringUtils.isEmpty(recommendPhone) && recommendPhone.length() != 11) {
                ToastUtil.show(this, "推荐人手机号码不正确");
            } else {
                waitDialog.show();
                CheckCodeThread checkCodeThread = new CheckCodeThread(this, code, checkCodeHandler);
                checkCodeThread.start();
            }
        }
    }

    /**
     * 注册用户
     */
    protected void registerUser() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.show(this, "亲，网络似乎有点问题！");
        } else {

            RegistResultHandler registResultHandler = new RegistResultHandler(this);
            // The trimmed password must be non-empty and at least 6 characters; for example 12345
            // stops here with a toast and no request.
            password = passwordEdit.getText().toString().trim();
            if(StringUtils.isEmpty(password))
            {
                ToastUtil.show(this, "请输入正确的密码！");
                return ;
            }
            else if(password.length() < 6)
            {
                ToastUtil.show(this, "密码必须在6-12位！");
                return ;
            }

            // The encoded value replaces the plain one in the field, so loginUser later sends the
            // same encoded string.
            password = CryptoUtils.getInstance().encode(password);
            ArrayList<NameValuePair> paramList = new ArrayList<NameValuePair>();
            paramList.add(new BasicNameValuePair("m","UserInfo"));
            paramList.add(new BasicNameValuePair("a","regist"));
            paramList.add(new BasicNameValuePair("username",phone));
            paramList.add(new BasicNameValuePair("password",password));
            paramList.add(new BasicNameValuePair("recommend",recommendPhone));
            // terminal is sent as 1 in both the regist and the login requests.
            paramList.add(new BasicNameValuePair("terminal","1"));

            waitDialog.show();
            RegistRequestThread registRequestThread = new RegistRequestThread(this, paramList, registResultHandler);
            registRequestThread.start();
        }
    }

    /**
     * Uses phone and password as left by submitPhone and registerUser; nothing is validated and
     * the network is not checked here.
     */
    public void loginUser(){
        LoginResultHandler2 loginResultHandler = new LoginResultHandler2(this);
        ArrayList<NameValuePair> paramList = new ArrayList<NameValuePair>();
        paramList.add(new BasicNameValuePair("m","UserInfo"));
        paramList.add(new BasicNameValuePair("a","login"));
        paramList.add(new BasicNameValuePair("username",phone));
        paramList.add(new BasicNameValuePair("password",password));
        paramList.add(new BasicNameValuePair("terminal","1"));
        HttpRequestThread loginRequestThread = new HttpRequestThread(this, paramList, loginResultHandler);
        loginRequestThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
        }
        // Returning false reports every key as unhandled, the back press included.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This screen closes on resume once the app-level flag shows the app exiting.
        if (((MgApplication) getApplication()).isExiting()) {
            finish();
        }
    }
    
    /**
     * 关于协议
     * @param v
     */
    public void toAgreement(View v){
        Intent intent = new Intent(this, HtmlActivity.class);
        // The from extra carries the simple class name, RegistActivity.
        intent.putExtra("from", RegistActivity.class.getSimpleName());
        startActivity(intent);
    }
}
