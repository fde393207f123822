/*
 * Withdraws money from the user's balance to a bank card. onCreate builds the views, starts a
 * CashRequestThread that loads user info through UserInfoCallback, and attaches MoneyTextWatcher
 * to the amount field. The bank name comes back from BlankActivity through onActivityResult with
 * request code 12. toCashRequest validates the amount against userInfo's account balance and posts
 * a carryCash request answered by CashWithdrawCallback. Both refreshBalance and toCashRequest read
 * userInfo, so it must be assigned before they run.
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
import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.time.BlankActivity;
import com.beltator.mgolf.util.NetworkUtil;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.message.BasicNameValuePair;

public class CashActivity extends SwipeBackActivity {
	private TextView balanceView;
	/**
	 * These views are package-visible, and the watcher and callbacks each receive this activity.
	 */
	EditText moneyEdit;
	TextView poundageView;
	TextView amountView;
	private TextView blankView;
	private EditText cardNoEdit;
	private EditText cardNameEdit;
	Dialog loadingDialog;

	protected HashMap<String, Object> requestParams;
	/**
	 * Null until assigned outside this class's shown methods. refreshBalance and toCashRequest
	 * dereference it.
	 */
	protected UserEntity userInfo;

	/**
	 * Must follow initViews, which assigns moneyEdit.
	 */
	private void watchMoney() {
		moneyEdit.addTextChangedListener(new MoneyTextWatcher(this));
	}

	private void loadUserInfo() {
		UserInfoCallback callback = new UserInfoCallback(this);
		// The dialog is shown before the thread starts. UserInfoCallback gets this activity to
		// handle the result.
		loadingDialog.show();
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		UserApi userApi = new UserApi(this);
		String uid = userApi.getUserId();
		params.add(new BasicNameValuePair("m", "UserInfo"));
		params.add(new BasicNameValuePair("a", "userinfo"));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("terminal", "1"));
		CashRequestThread cashRequestThread = new CashRequestThread(this, params, callback);
		cashRequestThread.start();
	}

	private void initViews() {
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		balanceView = (TextView) findViewById(R.id.tv_yue);
		moneyEdit = (EditText) findViewById(R.id.ed_money);
		cardNoEdit = (EditText) findViewById(R.id.ed_card_no);
		cardNameEdit = (EditText) findViewById(R.id.ed_card_name);
		poundageView = (TextView) findViewById(R.id.tv_poundage);
		amountView = (TextView) findViewById(R.id.tv_amount_money);
		blankView = (TextView) findViewById(R.id.tv_blank);
	}

	public void btBack(View view) {
		this.finish();
	}

	// 刷新余额
	protected void refreshBalance() {
		String account = userInfo.getAccount();
		// The account string is shown with a yuan sign, for example "120.5" becomes "￥120.5".
		balanceView.setText("￥" + account);
		// Throws NumberFormatException if the account text is not a number.
		Double.parseDouble(account);
		poundageView.getText().toString().replace("￥", "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is null when the bank picker closes without a result, and then nothing changes.
		if (data == null) {
			return;
		}
		switch (requestCode) {
		// 12 matches the request code in toSelectBlank. The "blank" extra holds the chosen bank's
		// display name.
		case 12: {
			String blank = data.getStringExtra("blank");
			blankView.setText(blank);
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_cash);
		initViews();
		loadUserInfo();
		watchMoney();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press finishes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			CashActivity.this.finish();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MgApplication myApplication = (MgApplication) getApplication();
		if (myApplication.isExiting()) {
			CashActivity.this.finish();
		}
	}

	// 提现
	public void toCashRequest(View view) {
		// The network check runs first, so no other validation happens while offline.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.show(this, R.string.net_tip);
			return;
		}

		String moneyStr = moneyEdit.getText().toString();
		// Strips the yuan sign in case the field text includes it before parsing.
		moneyStr = moneyStr.replace("￥", "");
		// Rejects empty text, a lone dot, and anything starting with "0". For example "0.5" and
		// "05" are both refused.
		if (StringUtils.isEmpty(moneyStr) || moneyStr.startsWith("0") || ".".equals(moneyStr)) {
			ToastUtil.show(this, "请输入正确提现金额");
			return;
		}
		double money = Double.parseDouble(moneyStr);
		// The balance check runs before the minimum check. With a balance of 30, entering 40
		// reports insufficient balance rather than the 50 minimum.
		if (money > Double.parseDouble(userInfo.getAccount())) {
			ToastUtil.show(this, "余额不足以提现");
			return;
		}

		// For example 49.99 is refused and 50 passes.
		if (money < 50) {
			ToastUtil.show(this, "提现金额至少￥50");
			return;
		}

		String bankName = blankView.getText().toString();
		String bankId = "";
		if (StringUtils.isEmpty(bankName)) {
			ToastUtil.show(this, "请选择银行");
			return;
		} else {
			// Six display names map in order to ids "0" through "5".
			if ("中国银行".equals(bankName)) {
				bankId = "0";
			} else if ("中国建设银行".equals(bankName)) {
				bankId = "1";
			} else if ("中国工商银行".equals(bankName)) {
				bankId = "2";
			} else if ("中国农业银行".equals(bankName)) {
				bankId = "3";
			} else if ("交通银行".equals(bankName)) {
				bankId = "4";
			} else if ("招商银行".equals(bankName)) {
				bankId = "5";
			}
		}
		String cardNo = cardNoEdit.getText().toString();
		if (StringUtils.isEmpty(cardNo)) {
			ToastUtil.show(this, "请填写开户卡卡号");
			return;
		}
		String cardName = cardNameEdit.getText().toString();
		if (StringUtils.isEmpty(cardName)) {
			ToastUtil.show(this, "请填写开户人姓名");
			return;
		}

		UserApi userApi = new UserApi(this);
		String uid = userApi.getUserId();
		FinalHttp fhttp = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("m", "transfer");
		params.put("a", "carryCash");
		// The amount is sent as the stripped text the user typed, not the parsed double.
		params.put("money", moneyStr);
		params.put("uid", uid);
		params.put("bankId", bankId);
		params.put("bankCard", cardNo);
		// The bankName parameter carries the account holder's name. The bank itself goes as
		// bankId.
		params.put("bankName", cardName);
		params.put("terminal", "1");

		CashWithdrawCallback callback = new CashWithdrawCallback(this);
		loadingDialog.show();
		fhttp.post("http://www.appserver.example/m.php", params, callback);
	}

	public void toSelectBlank(View view) {
		Intent intent = new Intent(CashActivity.this, BlankActivity.class);
		// Request code 12 is matched in onActivityResult.
		startActivityForResult(intent, 12);
	}
}
