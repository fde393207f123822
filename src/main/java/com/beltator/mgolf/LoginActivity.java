/*
 * Logs a user in with phone number and password, and links to registration and password recovery.
 * login checks the input, saves the auto-login choice, encodes the password with CryptoUtils and
 * sends the request on LoginRequestThread, whose result goes to LoginResultHandler. from and
 * password stay on the activity for the classes that receive it. toRegist first asks the server
 * for the registration type through FinalHttp and LoginResponseCallback. A receiver registered in
 * onCreate and unregistered in onDestroy finishes this screen on the registration screens'
 * broadcasts.
 */
package com.beltator.mgolf;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.address.UserInfoPrefs;
import com.beltator.mgolf.usercenter.GetPwdActivity;
import com.beltator.mgolf.util.CryptoUtils;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 登录页面；"from" 指明登录成功后去往的页面
 */
public class LoginActivity extends SwipeBackActivity {

	Intent intent;
	String from;
	/** The password as sent and stored: encoded with CryptoUtils, like the registration's. */
	String password;
	Dialog loadingDialog;

	private EditText usernameEdit;
	private EditText passwordEdit;
	private CheckBox autoLoginCheck;
	private UserInfoPrefs loginPrefs;
	private RegistSuccessReceiver registReceiver;

	private void initViews() {
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		usernameEdit = (EditText) findViewById(R.id.ed_username);
		passwordEdit = (EditText) findViewById(R.id.ed_pwd);
		autoLoginCheck = (CheckBox) findViewById(R.id.cb_auto_login);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_login);
		intent = getIntent();
		// The extra may be absent, which leaves from null.
		from = intent.getStringExtra("from");
		initViews();

		// 退出登录后手机号仍保存着
		String phone = new UserApi(this).getPhone();
		// A saved phone number prefills the username field.
		if (phone != null) {
			usernameEdit.setText(phone);
		}
		loginPrefs = new UserInfoPrefs(this);
		autoLoginCheck.setChecked(loginPrefs.isAutoLogin());

		// 注册页面登录成功后通知关闭
		registReceiver = new RegistSuccessReceiver(this);
		// The actions are the simple class names of the two registration screens, so their
		// broadcasts must use these same strings.
		IntentFilter filter = new IntentFilter(RegistActivity.class.getSimpleName());
		filter.addAction(RegistActivity2.class.getSimpleName());
		registerReceiver(registReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate; the receiver holds this activity.
		unregisterReceiver(registReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (((MgApplication) getApplication()).isExiting()) {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}

	public void btBack(View view) {
		finish();
	}

	/**
	 * 登录
	 */
	public void login(View view) {
		String username = usernameEdit.getText().toString().trim();
		String pwd = passwordEdit.getText().toString().trim();
		// Checks run in order network, phone, password, and only the first failure is shown; both
		// inputs are trimmed first.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.show(this, R.string.net_tip);
		} else if (StringUtils.isEmpty(username)) {
			ToastUtil.show(this, "请输入手机号");
		} else if (StringUtils.isEmpty(pwd)) {
			ToastUtil.show(this, "请输入密码");
		} else {
			// 是否自动登录：不自动登录时退出应用即退出登录
			loginPrefs.setAutoLogin(autoLoginCheck.isChecked());
			password = CryptoUtils.getInstance().encode(pwd);
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("m", "UserInfo"));
			params.add(new BasicNameValuePair("a", "login"));
			params.add(new BasicNameValuePair("username", username));
			params.add(new BasicNameValuePair("password", password));
			params.add(new BasicNameValuePair("terminal", "1"));
			// Sent on its own thread; the handler built with this activity receives the result.
			new LoginRequestThread(this, params, new LoginResultHandler(this)).start();
		}
	}

	/**
	 * 注册：先取注册方式，再进入对应的注册页面
	 */
	public void toRegist(View view) {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.show(this, R.string.net_tip);
			return;
		}
		// The dialog is shown before the post and is not closed in this method.
		loadingDialog.show();
		AjaxParams params = new AjaxParams();
		params.put("m", "UserInfo");
		params.put("a", "registtype");
		params.put("terminal", "1");
		// Asks only for the registration type; which screen opens next is up to the callback.
		new FinalHttp().post("http://www.teetime.example/m.php", params,
				new LoginResponseCallback(this));
	}

	/**
	 * 忘记密码
	 */
	public void toGetPwd(View view) {
		startActivity(new Intent(this, GetPwdActivity.class));
	}
}
