/*
 * Order-submission result screen. onCreate builds a dialog without showing it, reads the result
 * extras and fills in the title, tip and message views. When the target is the order list, the
 * icon and the ball layout's visibility depend on whether the tip is the submitted-successfully
 * text. The back key and button handlers leave for the main screen or the order list.
 */
package com.beltator.mgolf.usercenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltator.mgolf.MainNowActivity;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;
import com.beltator.mgolf.util.StringUtils;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 订单提交结果页面
 */
public class OptionballResultActivity extends FinalActivity {
	@ViewInject(id=R.id.tv_title)
	TextView titleView;
	@ViewInject(id=R.id.tv_tip)
	TextView tipView;
	@ViewInject(id=R.id.imageView1)
	ImageView statusImage;
	@ViewInject(id=R.id.tv_message)
	TextView messageView;
	@ViewInject(id=R.id.ball_layout)
	LinearLayout ballLayout;
	private String title;
	private String message;
	private String toType;
	private String tip;
	private String sn;
	private Dialog dialog;
	/**
	 * Integer extra "flag", default 0, forwarded to OrMainListActivity by toMyOrder.
	 */
	private int flag;

	private void loadIntentExtras() {
		Intent intent = getIntent();
		sn = intent.getStringExtra("sn");
		toType = intent.getStringExtra("totype");
		title = intent.getStringExtra("title");
		tip = intent.getStringExtra("tip");
		message = intent.getStringExtra("message");
		flag = intent.getIntExtra("flag", 0);
	}

	private void updateViews() {
		titleView.setText(title);
		// An empty or missing tip falls back to the title.
		if (StringUtils.isEmpty(tip)) {
			tipView.setText(title);
		} else {
			tipView.setText(tip);
		}
		messageView.setText(message);
		// Only for an order-list target: tip 订单已提交成功 shows the success icon and the ball layout.
		// Any other tip shows the failure icon and removes the layout with GONE. For other targets
		// the icon and layout keep their layout defaults.
		if (OrMainListActivity.class.getSimpleName().equals(toType)) {
			if("订单已提交成功".equals(tip)){
				statusImage.setImageResource(R.drawable.select_icon);
				ballLayout.setVisibility(View.VISIBLE);
			}else{
				statusImage.setImageResource(R.drawable.bg_option_fial_icon);
				ballLayout.setVisibility(View.GONE);
			}			
		}
		if(dialog.isShowing()){
			dialog.cancel();
		}
	}
	
	/**
	 * The dialog is created but never shown here, so the isShowing checks normally find it hidden.
	 */
	private void initDialog(){	
		dialog = new Dialog(this,R.style.MyDialogTheme);
		dialog.setContentView(R.layout.dialog);
	}

	// To main
	public void returnToMain() {
		Intent intent = new Intent();
		intent.setClass(this, MainNowActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// CLEAR_TOP removes activities above an existing MainNowActivity, and finish closes this
		// screen.
		startActivity(intent);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_opt_ball_result);
		initDialog();	
		loadIntentExtras();
		updateViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press acts. The dialog is cancelled before leaving, and returning false
		// lets default key handling continue.
		if (event.getRepeatCount() == 0) {// 防止重复
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if(dialog.isShowing()){
					dialog.cancel();
				}
				returnToMain();
				break;
			}
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();		
		MgApplication mg = (MgApplication) getApplication();
		// Closes this screen on resume while the application reports it is exiting.
		if(mg.isExiting()){
			finish();
		}
	}

	public void toMainActivity(View v) {
		returnToMain();
	}

	public void toMyOrder(View v) {
		Intent intent = new Intent();
		// Only an order-list target sets a destination, passing "flag" and a "tomain" marker
		// along.
		if (OrMainListActivity.class.getSimpleName().equals(toType)) {
			intent.putExtra("flag", flag);
			intent.putExtra("tomain", MainNowActivity.class.getSimpleName());
			intent.setClass(this, OrMainListActivity.class);
		}			
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
}
