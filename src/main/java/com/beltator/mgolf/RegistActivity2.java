/*
 * Registration screen that checks a phone number and password, then sends a registration request
 * on a background thread. validateInput stores the phone and the trimmed password in fields and
 * then calls regist. regist replaces the password with its CryptoUtils encoding before building
 * the request. login reuses both fields, so it must run after regist to send the encoded value.
 * showRedPackDialog shows reward text from a RegistEntity, and onResume closes the screen once the
 * application reports it is exiting.
 */
package com.beltator.mgolf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.beltator.mgolf.entity.regst.RegistEntity;
import com.beltator.mgolf.util.CryptoUtils;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;
import com.beltator.mgolf.html.HtmlActivity;

import java.util.ArrayList;
import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 注册界面。
 */
public class RegistActivity2 extends SwipeBackActivity {
	private EditText phoneInput, passwordInput;
	private CheckBox agreeCheckBox;

	Button registButton;

	String password;
	private String phone;
	Dialog progressDialog;
	/**
	 * Set to true in onDestroy; protected, so subclasses and same-package code can read whether
	 * the activity has been torn down.
	 */
	protected boolean destroyed;
	private AlertDialog.Builder alertBuilder;

	/**
	 * The agreement checkbox listener is attached only if a network is available at creation time;
	 * otherwise a toast is shown and the checkbox has no listener for the life of the activity.
	 */
	private void initCheckListener() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.show(this, "亲，网络似乎有点问题！");
			return;
		}

		agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckListener2(this));
	}
	
	private void initViews() {
		// Progress dialog built once here and shown by regist while the request runs.
		progressDialog = new Dialog(this, R.style.MyDialogTheme);
		progressDialog.setContentView(R.layout.dialog);

		phoneInput = (EditText) findViewById(R.id.ed_reg_phone);
		passwordInput = (EditText)findViewById(R.id.ed_pwd);

		registButton = (Button) findViewById(R.id.bt_regist);

		agreeCheckBox = (CheckBox) findViewById(R.id.checkBox1);

		// The builder is kept as a field, and its negative button is handled by
		// DismissDialogListener2.
		alertBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
		alertBuilder.setTitle("温馨提示");
		alertBuilder.setMessage("验证消息已经发送");
		alertBuilder.create();
		alertBuilder.setNegativeButton("确定", new DismissDialogListener2(this));
	}

	/**
	 * 触发注册所需要显示的红包界面
	 */
	protected void showRedPackDialog(RegistEntity registEntity) {
		Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
		dialog.setCancelable(false);

		View view = View.inflate(this, R.layout.dialog_regist_redpack, null);

		// 我获得了红包的描述
		TextView myInfoTextView = (TextView) view.findViewById(R.id.tv_myinfo);
		// 我获得的红包价格
		TextView myPriceTextView = (TextView) view.findViewById(R.id.tv_myprice);
		// 对方获得了红包的描述
		TextView otherInfoTextView = (TextView) view.findViewById(R.id.tv_otherinfo);
		// 对方获得的红包价格
		TextView otherPriceTextView = (TextView)view.findViewById(R.id.tv_otherprice);
		// 确定按钮
		Button okButton = (Button) view.findViewById(R.id.bt_ok);
		myInfoTextView.setText(registEntity.getOwninfo());
		// The price gets the yuan suffix, so an ownprice of 5 displays as "5元".
		myPriceTextView.setText(registEntity.getOwnprice() + "元");
		otherInfoTextView.setText(registEntity.getOtherinfo());
		dialog.setContentView(view);
		okButton.setOnClickListener(new RegistClickListener2(this));
		dialog.show();
	}

	public void btBackHome(View view) {
		finish();
	}

	/**
	 * Handler for the register button; all checks happen in validateInput.
	 */
	public void doRegist(View view) {
		validateInput();
	}

	public void validateInput() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.show(this, "亲，网络似乎有点问题！");
			return;
		}

		// Checks run in a fixed order and stop at the first failure, each with its own toast:
		// network, empty phone, phone length, agreement box, then password.
		phone = phoneInput.getText().toString();
		if (StringUtils.isEmpty(phone)) {
			ToastUtil.show(this, "请输入手机号");
			return;
		}

		// Only the length is tested, so any 11-character entry passes and a 10-character entry is
		// rejected.
		if (phone.length() != 11) {
			ToastUtil.show(this, "请输入正确的手机号");
			return;
		}

		if (!agreeCheckBox.isChecked()) {
			ToastUtil.show(this, "请同意协议");
			return;
		}

		// The password is trimmed but the phone is not; " abc12 " trims to five characters and
		// fails the minimum of six.
		password = passwordInput.getText().toString().trim();
		if (StringUtils.isEmpty(password)) {
			ToastUtil.show(this, "请输入正确的密码！");
			return;
		}

		if (password.length() < 6) {
			ToastUtil.show(this, "密码必须在6-12位！");
			return;
		}

		regist();
	}

	protected void regist() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.show(this, "亲，网络似乎有点问题！");
			return;
		}

		progressDialog.show();

		RegistResultHandler2 handler = new RegistResultHandler2(this);

		// 加密用户输入的密码
		password = CryptoUtils.getInstance().encode(password);

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		// 模块名称
		params.add(new BasicNameValuePair("m", "UserInfo"));
		// 接口方法名称
		params.add(new BasicNameValuePair("a", "regist"));
		// 用户的用户名
		params.add(new BasicNameValuePair("username", phone));
		// 用户的密码
		params.add(new BasicNameValuePair("password", password));
		// Registration always sends an empty recommend value and terminal 1.
		params.add(new BasicNameValuePair("recommend", ""));
		// 终端
		params.add(new BasicNameValuePair("terminal", "1"));

		progressDialog.show();

		new RegistRequestThread2(this, params, handler).start();
	}

	public void login() {
		// Sends the same phone and the password field that regist already encoded, using
		// RegistRequestThread3 with a RegistHandler instead of the registration thread and
		// handler.
		RegistHandler handler = new RegistHandler(this);

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		// 模块名称
		params.add(new BasicNameValuePair("m", "UserInfo"));
		// 接口方法名称
		params.add(new BasicNameValuePair("a", "login"));
		// 用户名
		params.add(new BasicNameValuePair("username", phone));
		// 密码
		params.add(new BasicNameValuePair("password", password));
		// 终端
		params.add(new BasicNameValuePair("terminal", "1"));

		new RegistRequestThread3(this, params, handler).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_regist_secend);

		// initViews must run before initCheckListener, because the listener is attached to the
		// checkbox that initViews looks up.
		initViews();
		initCheckListener();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.regist, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with a repeat count of zero closes the screen. Returning false leaves the event
		// unconsumed, both for Back and for every other key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {// 按下的如果是BACK，同时没有重复
			finish();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();

		MgApplication app = (MgApplication) this.getApplication();
		// Lets an application-wide exit close this screen whenever it comes back to the
		// foreground.
		if (app.isExiting()) {
			finish();
		}
	}

	/**
	 * 跳转阅读协议界面
	 */
	public void toAgreement(View view) {
		Intent intent = new Intent(this, HtmlActivity.class);
		// The from extra carries the simple name of RegistActivity, not of this class.
		intent.putExtra("from", RegistActivity.class.getSimpleName());
		startActivity(intent);
	}
}
