/*
 * Order form for buying a practice-range package. It reads the range id and distributor entity
 * from the launching intent, fills the form from them and from stored user data, and keeps the
 * total equal to quantity times unit price. PayClickListener then opens the order screen. onCreate
 * reads the intent first and binds views before showing info, because showOrderInfo and initData
 * both need distriEntity and the bound views.
 */
package com.beltator.mgolf.practice;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.ball.FriendActivity;
import com.beltator.mgolf.ball.GpRemarksActivity;
import com.beltator.mgolf.entity.PracDistriEntity;
import com.beltator.mgolf.util.AppConfig;
import com.beltator.mgolf.util.StringUtils;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class PracToBuyActivity extends SwipeBackActivity{
	private TextView titleView;
	private TextView numLabelView;
	private TextView briefView;
	TextView numView;
	private TextView priceView;
	private TextView dateTipView;
	private TextView dateView;
	EditText personEdit;
	EditText contactEdit;
	TextView totalPriceView;
	private Button payButton;
	TextView remarksView;
	
	/**
	 * Full remark text. remarksView may show a truncated copy, but this full value is sent with
	 * the order and prefilled into the remark editor.
	 */
	String remarkText;
	/**
	 * Unit price as text, set in initData from distriEntity and parsed by every total-price
	 * calculation.
	 */
	private String price;
	
	String rgId;
	PracDistriEntity distriEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_prac_tobuy);
		readIntent();
		
		bindViews();
		
		showOrderInfo();
		
		bindListeners();
		
		initData();
		
	}
	private void showOrderInfo(){
		
		titleView.setText("新增练习场订单");
		briefView.setText(distriEntity.getRgname());
		String type = distriEntity.getType();
		// Type "1" is sold by ball count and "2" by hours; any other type leaves the tip text as
		// laid out.
		if("1".equals(type)){
			dateTipView.setText("记球："+distriEntity.getBallcount()+"粒");
		}else if("2".equals(type)){
			dateTipView.setText("计时："+distriEntity.getTimecount()+"小时");
		}
	}
	
	private void readIntent(){
		Intent intent = getIntent();
		rgId = intent.getStringExtra("rgid");
		distriEntity= (PracDistriEntity) intent.getSerializableExtra("pracDistriEntity");
	}
	
	private void bindViews(){
		numLabelView = (TextView) findViewById(R.id.tv_num_lable);
		numLabelView.setText("数量");
		titleView = (TextView) findViewById(R.id.tvtitle);
		briefView = (TextView) findViewById(R.id.tv_brief);
		numView = (TextView) findViewById(R.id.tv_num);
		dateTipView = (TextView) findViewById(R.id.tv_date_tip2);
		dateView = (TextView) findViewById(R.id.tv_date);
		dateView.setVisibility(View.GONE);
		priceView = (TextView) findViewById(R.id.tv_price);
		personEdit = (EditText) findViewById(R.id.tv_person);
		contactEdit = (EditText) findViewById(R.id.tv_contact);
		totalPriceView = (TextView) findViewById(R.id.tv_total_price);
		payButton = (Button) findViewById(R.id.btpay);
		remarksView = (TextView) findViewById(R.id.tv_remarkes);
	}
	
	private void initData(){
		UserApi client = new UserApi(this);
		
		String date = AppConfig.date;
		String phone = client.getPhone();
		
		dateView.setText(date);
		contactEdit.setText(phone);
		
		price =  distriEntity.getPrice()+"";
		priceView.setText("￥"+price);
		
		String names = new UserApi(this).getPlayBallNames();
		personEdit.setText(names);
		// The quantity defaults to the number of stored player names, e.g. "Li,Wang" sets 2.
		if(!StringUtils.isEmpty(names)){
			int nameCount = names.split(",").length;
			numView.setText(nameCount+"");
		}
		
		updateTotalPrice();
	}
	private void bindListeners(){
		payButton.setOnClickListener(new PayClickListener(this));
		numView.addTextChangedListener(new NumTextWatcher(this));
	}
	
	
	public void add(View view){
			// Increments the quantity with no upper limit and recomputes the total, e.g. 2 at
			// price 30 becomes 3 and ￥90.
			int num = Integer.parseInt(numView.getText().toString()) ;
			
				num++;
				numView.setText(num+"");
				int totalPrice = num * Integer.parseInt(price);
				totalPriceView.setText("￥"+totalPrice);
		
		
	}
	public void btBack(View view){
		
		finish();
	}
	/**
	 * Computes quantity times unit price and shows it with a ￥ prefix, which PayClickListener
	 * strips again.
	 */
	public void updateTotalPrice() {
		int num = Integer.parseInt(numView.getText().toString()) ;
		int totalPrice = num * Integer.parseInt(price);
		totalPriceView.setText("￥"+totalPrice);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		switch (resultCode) {
		case 3:
			// The partners chosen in FriendActivity, e.g. "Li, Wang" counts 2.
			String names = intent.getStringExtra("frinds");
			personEdit.setText(names);
			if (!StringUtils.isEmpty(names)) {
				numView.setText(names.split(",").length + "");
			}
			break;
		case 6:
			/**
			 * 点击练习场订单页面，选择备注内容后，返回内容到备注文本框
			 */
			String remakers = intent.getStringExtra("remakers");
			remarkText = remakers;
			// Remarks of 23 or more characters are shown as their first 23 plus ".."; remarkText
			// keeps the full text.
			if (remakers.length() >= 23) {
				remakers = remakers.substring(0, 23) + "..";
			}
			if (remakers != null)
				remarksView.setText(remakers);
			break;
		
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
		}
		return false;
	}
	@Override
	protected void onResume() {
		super.onResume();
		MgApplication mApp = (MgApplication) getApplication();

		// Finishes this screen when the application is marked as exiting, so it does not outlive
		// an app-wide exit.
		if (mApp.isExiting()) {

			finish();

		}
	}
	
	public void subtraction(View view){
			int num = Integer.parseInt(numView.getText().toString()) ;
			// The quantity never drops below 1: at 1 the value is kept, and the total is still
			// refreshed.
			if(num > 1){
				num--;
			}
			numView.setText(num+"");
			int totalPrice = num * Integer.parseInt(price);
			totalPriceView.setText("￥"+totalPrice);
		
	}
	public void tel(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.phone);
		builder.setTitle(R.string.phone_dialog_list_title);
		builder.setItems(R.array.phone_nums,
				new ToBuyPhoneDialogListener(this));
		builder.create();
		builder.show();
	}
	/**
	 * The chosen names come back through onActivityResult, which switches on the result code
	 * rather than this request code.
	 */
	public void toFrindActivity(View view){
		startActivityForResult(new Intent(
				PracToBuyActivity.this, FriendActivity.class), 4);
	}
	/**
	 * Passes the current full remark so the editor starts from it; the edited text returns under
	 * result code 6.
	 */
	public void toRemarkers(View view) {
		Intent intent = new Intent(PracToBuyActivity.this, GpRemarksActivity.class);
		intent.putExtra("contentTempe", remarkText);
		startActivityForResult(intent, 6);
	}
	
}
