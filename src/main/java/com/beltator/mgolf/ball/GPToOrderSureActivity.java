/*
 * Shows the order entered on GPToOrderActivity for a final check and forwards it to
 * OrBallGPAddActivity. readIntent copies every extra into fields, fillViews shows the display
 * fields, and doSubmit sends them on under the next screen's key names. The package objects and
 * ball id pass through unchanged.
 */
package com.beltator.mgolf.ball;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.ball.PackDetailEntity;
import com.beltator.mgolf.entity.ball.PackListEntity;
import com.beltator.mgolf.usercenter.OrBallGPAddActivity;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class GPToOrderSureActivity extends SwipeBackActivity {


	/**
	 * All values arrive as strings from the previous screen; priceType and ballId are only passed
	 * on, never shown.
	 */
	private String title, date, num, person, phone, totalPrice, supname, remarks,
			priceType, ballId;
	private PackDetailEntity packDetail;
	private PackListEntity packListEntity;
	private TextView personView,  totalPriceView, supnameView, remarksView,
			titleView, phoneView;
	private TextView dateView;
	private TextView numView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_gp_to_order_sure);

		// Has to run before fillViews, which only copies these fields into the views.
		readIntent();

		findViews();
		setupListeners();
		fillViews();

	}

	private void fillViews() {
		titleView.setText(title);
		dateView.setText(date);
		numView.setText(num);
		personView.setText(person);
		phoneView.setText(phone);
		totalPriceView.setText(totalPrice);
		supnameView.setText(supname);
		// The placeholder shows only when the "remarkes" extra is absent; GPToOrderActivity sends
		// an empty string instead of null.
		remarksView.setText((remarks == null ? "暂无备注" : remarks));
	}

	private void findViews() {
		titleView = (TextView) findViewById(R.id.tv_title);
		dateView = (TextView) findViewById(R.id.tv_date);
		numView = (TextView) findViewById(R.id.tv_num);
		personView = (TextView) findViewById(R.id.tv_person);
		phoneView = (TextView) findViewById(R.id.tv_phone);
		totalPriceView = (TextView) findViewById(R.id.tv_total_price);
		supnameView = (TextView) findViewById(R.id.tv_supname);
		remarksView = (TextView) findViewById(R.id.tv_remarkes);
	}

	private void setupListeners() {

	}

	private void readIntent() {
		Intent intent = getIntent();

		title = intent.getStringExtra("title");
		date = intent.getStringExtra("atime");
		num = intent.getStringExtra("num");
		person = intent.getStringExtra("person");
		phone = intent.getStringExtra("phone");
		totalPrice = intent.getStringExtra("totalprice");
		supname = intent.getStringExtra("supname");
		remarks = intent.getStringExtra("remarkes");
		priceType = intent.getStringExtra("pricetype");
		ballId = intent.getStringExtra("ballid");
		packListEntity = (PackListEntity) intent.getSerializableExtra("packListEntity");
		packDetail =  (PackDetailEntity)intent.getSerializableExtra("packdetail");
		
	}

	/**
	 * 功能描述：返回上一个界面
	 */
	public void btBack(View v) {

			finish();
		
	}

	/**
	 * 功能描述：提交界面，只是把相关信息传递到下一个界面
	 */
	public void doSubmit(View view) {

		Intent intent = new Intent(GPToOrderSureActivity.this,
				OrBallGPAddActivity.class);

		// The shown total is taken from the view and "￥" is stripped, e.g. "￥600.0" becomes
		// "600.0".
		String price = totalPriceView.getText().toString();
		price = price.replace("￥", "");

		intent.putExtra("price", price);
		// The count is sent as the string received, not parsed.
		intent.putExtra("num", num);
		// The mobile number is the phone typed on the order screen.
		intent.putExtra("mobile", phone);
		// The player-name list, comma-separated as chosen on the order screen, is sent as the
		// customer name.
		intent.putExtra("cusname", person);
		intent.putExtra("packListEntity", packListEntity);
		intent.putExtra("packdetail", packDetail);
		intent.putExtra("ballid", ballId);
		intent.putExtra("pricetype", priceType);
		intent.putExtra("atime", date);
		// The next screen reads the remarks under "remarkers", a different key from the "remarkes"
		// used here.
		intent.putExtra("remarkers", remarks);
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press finishes; later repeats of a held key are ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		if (((MgApplication) getApplication()).isExiting()) {
			finish();
		}
	}


}
