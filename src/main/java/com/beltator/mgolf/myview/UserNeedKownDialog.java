/*
 * Shows a notice dialog, as an activity, for a ball or practice item chosen by the "type" extra.
 * It uses the same view ids and flow as OrderDialogPractice but makes no user lookup and has no
 * member case. onCreate finds the views before readEntity, which writes the practice label, and
 * runs readEntity before fillViews, which reads the entity. toOrder passes the entity and its id
 * extra to the matching purchase screen and closes the dialog.
 */
package com.beltator.mgolf.myview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.beltator.mgolf.BallToBuyActivity;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.BallDistriEntity;
import com.beltator.mgolf.entity.PracDistriEntity;
import com.beltator.mgolf.practice.PracToBuyActivity;

public class UserNeedKownDialog extends Activity {

	
	BallDistriEntity ballEntity;
	private PracDistriEntity practiceEntity;
	private TextView titleText;
	private TextView bookText;
	private TextView moneyText;
	private String type;
	private TextView bookLabelText;
	/**读取实体*/
	private void readEntity() {
		Intent intent=getIntent();
		// With any type other than "ball" or "practice" both entities stay null, and fillViews and
		// toOrder do nothing.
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

			
	}
	
	private void bindViews() {
		titleText = (TextView) this.findViewById(R.id.title);
		bookText = (TextView) this.findViewById(R.id.tv_book);
		bookLabelText = (TextView) this.findViewById(R.id.tv_book_lable);
		moneyText = (TextView) this.findViewById(R.id.tvmoney);
	}
	
	private void initSpare() {
		
	}
	

	
	public void fillViews() {

		if ("ball".equals(type))
		{
			this.titleText.setText(ballEntity.getDname());
			this.bookText.setText(ballEntity.getBook());
			// A price of 120 displays as "￥120".
			this.moneyText.setText("￥"+ballEntity.getPrice());
		}
		else if ("practice".equals(type)){
			this.titleText.setText(practiceEntity.getRgname());
			this.bookText.setText(practiceEntity.getBook());
			this.moneyText.setText("￥"+practiceEntity.getPrice());
		}
		
	}
	
	public void cancle(View view)
	{
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_dialog_needkown);
		bindViews();
		readEntity();
		initSpare();
		fillViews();
	}

	/**
	 * 退出弹出页面重写
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeats from a held key are ignored; the method returns false for every key, so the
		// event is never marked as handled.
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
	 * ballid or rgid is copied from the launching intent, not from the entity.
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
	}
}
