/*
 * Binds a new username to the logged-in account after phone verification. onCreate builds the
 * views and the shared loading dialog, then pre-fills the phone field from the stored user data.
 * getCode starts a GetCodeTask thread with a GetCodeCallback. checkCode posts a checkcode request
 * that BindUNameCallback answers, and bindUsername posts the uid and new username to
 * BindUsernameCallback. Each callback receives this activity, and the loading dialog is shown just
 * before every request is sent.
 */
package com.beltator.mgolf.usercenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class BindUNameActivity extends SwipeBackActivity {
	private TextView titleView; // 标题
	private EditText phoneEdit; // 手机号码
	private EditText codeEdit; // 验证码
	private EditText usernameEdit; // 新用户名

	/**
	 * One dialog shared by all three requests. It is created in initViews, so initViews must run
	 * before any request.
	 */
	Dialog loadingDialog;

	/**
	 * Runs after initViews in onCreate, because phoneEdit is only assigned there.
	 */
	private void loadPhone() {
		UserApi userApi = new UserApi(this);
		String phone = userApi.getPhone();
		phoneEdit.setText(phone);
	}

	// 初始化布局
	private void initViews() {
		titleView = (TextView) findViewById(R.id.tvtitle);
		phoneEdit = (EditText) findViewById(R.id.phone);
		usernameEdit = (EditText) findViewById(R.id.ed_new_username);
		codeEdit = (EditText) findViewById(R.id.code);
		titleView.setText("绑定用户名");
		
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
	}

	/**
	 * Takes a View so it matches the android:onClick signature that layouts use.
	 */
	public void btBack(View view) {
		this.finish();
	}

	// 校验验证码
	public void checkCode(View view) {
		String phone = phoneEdit.getText().toString();
		String code = codeEdit.getText().toString();

		// 手机是否合法
		if (phone.length() != 11) {
			ToastUtil.show(this, "手机号码不正确");
			return;
		}

		if (StringUtils.isEmpty(code)) {
			ToastUtil.show(this, "请输入验证码");
			return;
		}
		FinalHttp fhttp = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("m", "UserInfo");
		params.put("a", "checkcode");
		params.put("phone", phone);
		params.put("code", code);
		// Every request in this screen sends terminal "1".
		params.put("terminal", "1");

		loadingDialog.show();
		// The post is asynchronous, so control returns at once and BindUNameCallback reacts to the
		// reply.
		fhttp.post("http://www.appserver.example/m.php", params, new BindUNameCallback(this));
	}

	// 绑定用户名
	public void bindUsername() {
		String phone = phoneEdit.getText().toString();
		String code = codeEdit.getText().toString();
		String username = usernameEdit.getText().toString();

		if (phone.length() != 11) {
			ToastUtil.show(this, "手机号码不正确");
			return;
		}
		if (StringUtils.isEmpty(code)) {
			ToastUtil.show(this, "请输入验证码");
			return;
		}
		if (StringUtils.isEmpty(username)) {
			ToastUtil.show(this, "请输入新用户名");
			return;
		}
		UserApi userApi = new UserApi(this);
		String uid = userApi.getUserId();
		FinalHttp fhttp = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("m", "UserInfo");
		params.put("a", "bindUsername");
		params.put("uid", uid);
		params.put("username", username);
		// The request carries only uid, username and the module and action keys. The phone number
		// goes to the callback instead.
		params.put("terminal", "1");

		loadingDialog.show();
		// The callback gets the username and phone so it can use them once the reply arrives.
		fhttp.post("http://www.appserver.example/m.php", params, new BindUsernameCallback(this, username, phone));
	}

	// 获取验证码
	public void getCode(View view) {
		String phone = phoneEdit.getText().toString();
		// Unlike checkCode there is no length check here, only a check that the field is not
		// empty.
		if (StringUtils.isEmpty(phone)) {
			ToastUtil.show(this, "用户名不能为空");
			return;
		}
		// The network check runs before the dialog is shown, so no dialog appears when offline.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.show(this, "亲，网络似乎有点问题！");
			return;
		}

		GetCodeCallback callback = new GetCodeCallback(this);
		loadingDialog.show();
		GetCodeTask getCodeTask = new GetCodeTask(this, phone, callback);
		getCodeTask.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_bind_username);
		initViews();
		loadPhone();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press finishes the screen, and held-key repeats are ignored. Every
		// key returns false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			BindUNameActivity.this.finish();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MgApplication myApplication = (MgApplication) getApplication();
		// A global exit flag on the application closes this screen when it returns to the front.
		if (myApplication.isExiting()) {
			BindUNameActivity.this.finish();
		}
	}

	/**
	 * Opens the profile editor while this screen stays on the back stack.
	 */
	public void toupdatemyinfo(View view) {
		Intent intent = new Intent(BindUNameActivity.this, UpdateMyInfoActivity.class);
		BindUNameActivity.this.startActivity(intent);
	}

	
}
