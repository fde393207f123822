/*
 * Orders practice-range sessions paid from the user's remaining member count. onCreate reads the
 * PracDistriEntity extra, shows its name and date count, and fetches the user's info through
 * MemberRequestThread with PracMemberInfoHandler. showVipCount and submitOrder both read user, so
 * each needs that reply first. add and subtraction change the count, and submitOrder checks it
 * against the remaining count before starting PayTask.
 */
package com.beltator.mgolf.practice;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.PracDistriEntity;
import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PracMemberToBuyActivity extends SwipeBackActivity {
	private TextView ballNameView;
	private TextView contentView;
	private TextView vipCountView;
	private TextView countView;
	private String rgId;

	PracDistriEntity distri;

	private Button payButton;
	protected UserEntity user;
	private TextView titleView;

	Dialog dialog;

	private void bindTitle() {
		titleView.setText("新增练习场订单");
		ballNameView.setText(distri.getRgname());
	}

	private void readIntent() {
		Intent intent = getIntent();
		rgId = intent.getStringExtra("rgid");
		distri = (PracDistriEntity) intent.getSerializableExtra("pracDistriEntity");
	}

	private void initViews() {
		dialog = new Dialog(this, R.style.MyDialogTheme);
		dialog.setContentView(R.layout.dialog);
		titleView = (TextView) findViewById(R.id.tvtitle);
		ballNameView = (TextView) findViewById(R.id.tv_ball_name);
		contentView = (TextView) findViewById(R.id.tv_ball_content);
		vipCountView = (TextView) findViewById(R.id.tv_vipcount);
		countView = (TextView) findViewById(R.id.tv_num);
		payButton = (Button) findViewById(R.id.btpay);
	}

	private void bindContent() {
		contentView.setText(distri.getDatecount());
	}
	
	private void bindListeners() {
		payButton.setOnClickListener(new MemberBuyClickListener(this));
	}

	/**
	 * Shows the dialog, then sends the UserInfo/userinfo request for the uid stored by UserApi.
	 */
	private void requestUserInfo() {
		PracMemberInfoHandler userInfoHandler = new PracMemberInfoHandler(PracMemberToBuyActivity.this);
		dialog.show();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		UserApi userPref = new UserApi(this);
		String uid = userPref.getUserId();
		params.add(new BasicNameValuePair("m", "UserInfo"));
		params.add(new BasicNameValuePair("a", "userinfo"));
		params.add(new BasicNameValuePair("uid", uid));
		params.add(new BasicNameValuePair("terminal", "1"));

		MemberRequestThread thread = new MemberRequestThread(
				PracMemberToBuyActivity.this, params, userInfoHandler);
		thread.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_prac_member_tobuy);
		// readIntent must come before bindTitle and bindContent, which read distri. initViews must
		// come before those two and before requestUserInfo, which shows the dialog.
		readIntent();
		initViews();
		bindTitle();
		bindListeners();
		bindContent();

		requestUserInfo();
	}

	public void add(View v) {
		// There is no upper limit: "3" becomes "4". A non-numeric label throws
		// NumberFormatException.
		int num = Integer.parseInt(countView.getText().toString()) + 1;
		countView.setText(num + "");
	}

	public void btBack(View view) {
		finish();
	}

	protected void showVipCount() {
		vipCountView.setText(user.getVipcount() + "  次");
	}

	/**
	 * user must already be loaded, or this throws. For example, amount 3 with vipcount "2" shows
	 * the shortage toast, and vipcount "0" always shows it. Amount 2 with vipcount "5" starts
	 * PayTask with the distri id, amount, uid and phone.
	 */
	protected void submitOrder() {
		String discountID = distri.getId() + "";
		String uid = new UserApi(this).getUserId();
		String phone = new UserApi(this).getPhone();
		String amount = countView.getText().toString();
		int amountInt = Integer.parseInt(amount);
		int numInt = Integer.parseInt(user.getVipcount());
		if (amountInt > numInt || numInt == 0) {
			ToastUtil.show(this, "扣减次数不足，请到会员中心购买");
		} else {
			PayTask task = new PayTask(
					PracMemberToBuyActivity.this);
			task.execute(discountID, amount, uid, phone);
		}
	}

	public void subtraction(View v) {
		// The count never goes below 1: "2" becomes "1" and "1" stays "1".
		int num = Integer.parseInt(countView.getText().toString());
		if (num > 1) {
			num--;
		}
		countView.setText(num + "");
	}

	public void tel(View v) {
		// Lists the numbers in R.array.phone_nums, and MemberPhoneDialogListener handles the
		// chosen item.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				PracMemberToBuyActivity.this);
		builder.setIcon(R.drawable.phone);
		builder.setTitle(R.string.phone_dialog_list_title);
		/* 设置列表显示文字，通过一个文字数组！ */
		builder.setItems(R.array.phone_nums, new MemberPhoneDialogListener(PracMemberToBuyActivity.this));
		builder.create();
		builder.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
        if(((MgApplication)getApplication()).isExiting()){
        	finish();
        }
	}
	
}
