/*
 * Shows a confirmation dialog, as an activity, for one item chosen by the "type" extra: a ball
 * item, a practice item or a member practice item. onCreate finds the views, reads the entity for
 * that type, starts a user-info request behind a loading dialog and fills the title, description
 * and money text. The order matters because readEntity writes to a label that bindViews finds, and
 * fillViews reads the entity that readEntity loads. toOrder then opens the matching purchase
 * screen, or the membership screen for a member item when vipcount is not above zero, and closes
 * this dialog.
 */
package com.beltator.mgolf.myview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.beltator.mgolf.BallToBuyActivity;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.entity.BallDistriEntity;
import com.beltator.mgolf.entity.PracDistriEntity;
import com.beltator.mgolf.entity.UserEntity;
import com.beltator.mgolf.member.OpenMemberActivity;
import com.beltator.mgolf.practice.PracInfoActivity;
import com.beltator.mgolf.practice.PracMemberToBuyActivity;
import com.beltator.mgolf.practice.PracToBuyActivity;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrderDialogPractice extends Activity {

	/**
	 * Read only by toOrder's member branch, where its vipcount must parse as an integer.
	 */
	protected UserEntity userEntity;
	BallDistriEntity ballEntity;
	private PracDistriEntity practiceEntity;
	private TextView titleText;
	private TextView bookText;
	private TextView moneyText;
	private String type;
	private TextView bookLabelText;
	/**
	 * Created in bindViews and shown by requestUserInfo, so bindViews must run first.
	 */
	Dialog loadingDialog;
	/**
	 * Builds the method, action, stored user ID and terminal fields, then starts a UserInfoThread
	 * with them and a callback bound to this activity.
	 */
	private void requestUserInfo() {

		UserInfoCallback callback = new UserInfoCallback(this);
		loadingDialog.show();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		UserApi userApi = new UserApi(this);
		String userId = userApi.getUserId();
		params.add(new BasicNameValuePair("m", "UserInfo"));
		params.add(new BasicNameValuePair("a", "userinfo"));
		params.add(new BasicNameValuePair("uid", userId));
		//把终端类型传给服务器，1 表示 android
		params.add(new BasicNameValuePair("terminal", "1"));
		 
		UserInfoThread thread = new UserInfoThread(
				this, params, callback);
		thread.start();

	}
	/**读取实体*/
	private void readEntity() {
		// Any type other than the three below leaves both entities null, and fillViews and toOrder
		// then do nothing.
		Intent intent=getIntent();
		type = intent.getStringExtra("type");
		if ("ball".equals(type))
		{
			ballEntity = (BallDistriEntity) intent.getSerializableExtra("entity");
		}
		else if ("practice".equals(type))
		{
			bookLabelText.setText("购买说明");
			practiceEntity = (PracDistriEntity) intent.getSerializableExtra("entity");
		}
		else if ("practiceMember".equals(type)){
			// The member type also blanks textView5, and in fillViews it shows the date count
			// where a price would go.
			bookLabelText.setText("购买说明");
			practiceEntity = (PracDistriEntity) intent.getSerializableExtra("entity");
			TextView textView = (TextView) findViewById(R.id.textView5);
			textView.setText("");
		}
			
	}
	
	private void bindViews() {
		loadingDialog = new Dialog(OrderDialogPractice.this, R.style.MyDialogTheme);
		loadingDialog.setContentView(R.layout.dialog);
		titleText = (TextView) this.findViewById(R.id.title);
		bookText = (TextView) this.findViewById(R.id.tv_book);
		bookLabelText = (TextView) this.findViewById(R.id.tv_book_lable);
		moneyText = (TextView) this.findViewById(R.id.tvmoney);
	}
	
	private void initSpare() {
		
	}
	

	
	/**
	 * Prices get the yuan sign, so a price of 120 reads "￥120"; the member branch shows
	 * getDatecount() without a sign.
	 */
	public void fillViews() {

		if ("ball".equals(type))
		{
			this.titleText.setText(ballEntity.getDname());
			this.bookText.setText(ballEntity.getBook());
			this.moneyText.setText("￥"+ballEntity.getPrice());
		}
		else if ("practice".equals(type)){
			this.titleText.setText(practiceEntity.getRgname());
			this.bookText.setText(practiceEntity.getBook());
			this.moneyText.setText("￥"+practiceEntity.getPrice());
		}
		else if ("practiceMember".equals(type)){
			this.titleText.setText(practiceEntity.getRgname());
			this.bookText.setText(practiceEntity.getBook());
			this.moneyText.setText(practiceEntity.getDatecount());
		}
	}
	
	public void cancle(View view)
	{
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderdialog_practice);
		bindViews();
		readEntity();
		requestUserInfo();
		initSpare();
		fillViews();
	}

	//退出弹出页面 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeats from a held key are ignored; the method returns false for every key, so it never
		// marks the event as handled.
		if (keyCode ==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
		finish();
		}
		return false;
	}
	@Override
	protected void onResume() {
		super.onResume();
		MgApplication ma = (MgApplication) getApplication();
		// Closes whenever the app reports that it is exiting, including on first display.
		if (ma.isExiting()){
			finish();
		}
	}
	/**
	 * Each branch copies its id extra (ballid or rgid) from the launching intent along with the
	 * entity, then finishes so this dialog does not stay on the back stack.
	 */
	public void toOrder(View view)
	{
		Intent intent;
		if ("ball".equals(type))
		{
			String ballid = this.getIntent().getStringExtra("ballid");
			intent = new Intent(this, BallToBuyActivity.class);
			intent.putExtra("balldestrientity", ballEntity);
			intent.putExtra("ballid", ballid);
			startActivity(intent);
			finish();
		}
		else if ("practice".equals(type)){
			String rgid = this.getIntent().getStringExtra("rgid");
			intent = new Intent(this, PracToBuyActivity.class);
			intent.putExtra("pracDistriEntity", practiceEntity);
			intent.putExtra("rgid", rgid);
			startActivity(intent);
			finish();
		}
		else if ("practiceMember".equals(type)){
			// A vipcount of "3" goes to the member purchase screen; "0" or a negative count goes
			// to OpenMemberActivity, tagged with PracInfoActivity's simple name as the source.
			if (Integer.parseInt(userEntity.getVipcount())>0) {
				String rgid = this.getIntent().getStringExtra("rgid");
				intent = new Intent(this, PracMemberToBuyActivity.class);
				intent.putExtra("pracDistriEntity", practiceEntity);
				intent.putExtra("rgid", rgid);
				startActivity(intent);
				finish();
			}else {
				String rgid = this.getIntent().getStringExtra("rgid");
				intent = new Intent(this, OpenMemberActivity.class);
				intent.putExtra("from", PracInfoActivity.class.getSimpleName());
				intent.putExtra("rgid", rgid);
				startActivity(intent);
				finish();
			}
		}
	}
}
