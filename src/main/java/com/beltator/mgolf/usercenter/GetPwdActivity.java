/*
 * Drives a password-reset screen built from three inputs: phone, verification code and new
 * password. requestCheckCode checks the network and the phone, then starts a SendCodeThread with a
 * SendCodeResultHandler. getCheckNumClick checks the phone and password, then starts a
 * CheckCodeThread with a SendCodeFailHandler. resetPassword encodes the new password and sends it
 * through a SimpleApiThread whose result goes to a MapResultHandler. Each helper is built with
 * this activity, and the fields phone, code and password are refreshed from the inputs just before
 * each request starts.
 */
package com.beltator.mgolf.usercenter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.util.CryptoUtils;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetPwdActivity extends SwipeBackActivity {
	private static final String simpleName = GetPwdActivity.class
			.getSimpleName();
	EditText phoneEdit;
	String phone;
	private EditText codeEdit;
	String code;
	ProgressDialog progressDialog;
	private EditText passwordEdit;
	String password;
	Button checkNumButton;
	private String from;
	protected boolean destroyed = false;

	/**
	 * Returns a GetCodeClickListener bound to this activity. It is not the same method as the
	 * public getCheckNumClick(View), which takes a View parameter.
	 */
	private OnClickListener getCheckNumClick() {
		return new GetCodeClickListener(this);
	}

	/**
	 * Must run after initViews, because checkNumButton is only looked up there.
	 */
	private void initListeners() {
		checkNumButton.setOnClickListener(getCheckNumClick());
	}

	private void readFromExtra() {
		from = getIntent().getStringExtra("from");
	}

	private void initViews() {
		phoneEdit = (EditText) findViewById(R.id.ed_update_phone);
		codeEdit = (EditText) findViewById(R.id.ed_update_code);
		passwordEdit = (EditText) findViewById(R.id.ed_npassword);
		progressDialog = new ProgressDialog(this,
				ProgressDialog.THEME_HOLO_LIGHT);
		// Because the dialog is not cancelable, the back key cannot close it while a request is
		// running.
		progressDialog.setCancelable(false);
		checkNumButton = (Button) findViewById(R.id.bt_get_checknum);
	}

	/**
	 * Uses its parameters, not the phone and password fields. The password is passed through
	 * CryptoUtils.encode before it is added as npassword. The method returns as soon as the thread
	 * starts, and the server reply is delivered later to MapResultHandler.
	 */
	protected void resetPassword(String phone2, String password2) {
		MapResultHandler resultHandler = new MapResultHandler(this);
		CryptoUtils utils = CryptoUtils.getInstance();
		String pwd = utils.encode(password2);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("m", "UserInfo"));
		params.add(new BasicNameValuePair("a", "resetpwd"));
		params.add(new BasicNameValuePair("phone", phone2));
		params.add(new BasicNameValuePair("npassword", pwd));
		params.add(new BasicNameValuePair("terminal", "1"));
		SimpleApiThread simpleApiThread = new SimpleApiThread(this, params,
				resultHandler);
		simpleApiThread.start();
	}

	public void btBack(View v) {
		finish();
	}

	protected void startCountdown() {

		// Greys out the button and stops clicks before the countdown starts. Nothing in this
		// method makes it clickable again.
		checkNumButton.setBackgroundColor(getResources().getColor(R.color.gray));
		checkNumButton.setClickable(false);
		final Handler handler = new CountdownHandler(this);
		CountdownThread countdownThread = new CountdownThread(this, handler);
		countdownThread.start();
	}

	/**
	 * 获取验证码
	 */
	public void requestCheckCode() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.show(this, "亲，网络似乎有点问题！");
		} else {
			SendCodeResultHandler resultHandler = new SendCodeResultHandler(
					this);
			phone = phoneEdit.getText().toString();
			if (StringUtils.isEmpty(phone)) {
				ToastUtil.show(this, "请输入手机号");
				return;
			} else if (phoneEdit.length() != 11) {
				ToastUtil.show(this, "请输入正确的手机号");
				return;
			}
			progressDialog.setMessage("正在获取验证吗，请稍后!");
			progressDialog.show();
			// The thread is given this activity rather than the number, so the phone field must be
			// assigned before start.
			new SendCodeThread(this, resultHandler).start();
		}
	}

	/**
	 * 检查输入后开始验证
	 * 
	 * @param v
	 */
	public void getCheckNumClick(View v) {
		String phoneNum = phoneEdit.getText().toString();
		if (StringUtils.isEmpty(phoneNum)) {
			ToastUtil.show(this, "请输入手机号码");
			return;
		} else if (phoneNum.length() < 11) {
			ToastUtil.show(this, "请输入正确的手机号码");
			return;
		}
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.show(this, "亲，网络似乎有点问题！");
		} else {
			SendCodeFailHandler codeFailHandler = new SendCodeFailHandler(this);
			phone = phoneEdit.getText().toString();
			// The code is read together with phone and password, but only phone and password are
			// checked before the request.
			code = codeEdit.getText().toString();
			password = passwordEdit.getText().toString();
			if (StringUtils.isEmpty(phone)) {
				ToastUtil.show(this, "请输入手机号");
				return;
			} else if (phoneEdit.length() != 11) {
				ToastUtil.show(this, "请输入正确的手机号");
				return;
			}
			if (StringUtils.isEmpty(phone)) {
				ToastUtil.show(this, "请输入手机号");
				return;
			} else if (phoneEdit.length() != 11) {
				ToastUtil.show(this, "请输入正确的手机号");
				return;
			} else if (StringUtils.isEmpty(password)) {
				ToastUtil.show(this, "密码不能为空");
				return;
			} else if (password.length() < 6) {
				ToastUtil.show(this, "密码长度不能小于6位");
				return;
			}
			progressDialog.setMessage("正在验证，请稍后!");
			progressDialog.show();
			// The progress dialog is shown first, and the thread then runs with codeFailHandler.
			new CheckCodeThread(this, codeFailHandler).start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_get_pwd);
		readFromExtra();
		// initViews has to come before initListeners, which uses checkNumButton.
		initViews();
		initListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Marks the activity as gone once the framework teardown has run.
		destroyed = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of back finishes the activity; repeats while the key is held are
		// ignored. Returning false leaves every key event unconsumed.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) finish();
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MgApplication application = (MgApplication) getApplication();
		boolean exiting = application.isExiting();
		// Closes this screen whenever the application reports that it is exiting.
		if (exiting) finish();
	}

}
