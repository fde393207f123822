/*
 * Hosts five order-list screens as tabs inside one window. Each tab click starts a child activity
 * through the local activity manager and puts that child's decor view into the body container. The
 * chosen tab's label turns green and the other four turn gray. The starting tab comes from the
 * "flag" extra, and the "tomain" extra decides where back navigation goes. When resumed, the group
 * finishes itself if the application reports it is exiting.
 */
package com.beltator.mgolf.usercenter;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltator.mgolf.MainNowActivity;
import com.beltator.mgolf.MgApplication;
import com.beltator.mgolf.R;

@SuppressWarnings("deprecation")
public class OrMainListActivity extends ActivityGroup {
	/**
	 * Tab click targets; onCreate gives each its own listener, which is passed this activity.
	 */
	private LinearLayout tabOneLayout, tabTwoLayout, tabThreeLayout,tabFourLayout,tabFiveLayout;
	private LinearLayout contentContainer;
	/**
	 * Tab labels; after a valid switchTab call exactly one of them is green, marking the selected
	 * tab.
	 */
	private TextView tabOneText, tabTwoText, tabThreeText,tabFourText,tabFiveText;
	/**
	 * Simple class name of the screen to return to, read from the "tomain" extra. It may be null;
	 * the back handlers call equals on the constant class name, so null just means a plain finish.
	 */
	private String targetActivityName;
	
	/**
	 * Tab index to open first, defaulting to 0 (the first tab) when the "flag" extra is absent.
	 * Values outside 0–4 fall to the default branch, which leaves the body empty and no label
	 * green.
	 */
	int launchFlag=0;
	private void readIntentExtras() {
		Intent intent = getIntent();
		targetActivityName = intent.getStringExtra("tomain");
		launchFlag = intent.getIntExtra("flag", 0);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		setContentView(R.layout.or_main_list_main);
		bindViews();
		readIntentExtras();
		// Must come after bindViews and readIntentExtras, because switchTab reads launchFlag and
		// writes into the container and the labels.
		switchTab(launchFlag);
		tabOneLayout.setOnClickListener(new MainTabListener0(this));
		tabTwoLayout.setOnClickListener(new MainTabListener1(this)); 
		tabThreeLayout.setOnClickListener(new MainTabListener2(this));
		tabFourLayout.setOnClickListener(new MainTabListener3(this));
		tabFiveLayout.setOnClickListener(new MainTabListener4(this));
	}

	public void bindViews() {
		contentContainer = (LinearLayout) findViewById(R.id.body); 
		tabOneLayout = (LinearLayout) findViewById(R.id.one);
		tabTwoLayout = (LinearLayout) findViewById(R.id.two);
		tabThreeLayout = (LinearLayout) findViewById(R.id.three);
		tabFourLayout = (LinearLayout) findViewById(R.id.four);
		tabFiveLayout = (LinearLayout) findViewById(R.id.five);
		tabOneText = (TextView) findViewById(R.id.tv1);
		tabTwoText = (TextView) findViewById(R.id.tv2);
		tabThreeText = (TextView) findViewById(R.id.tv3);
		tabFourText = (TextView) findViewById(R.id.tv4);
		tabFiveText = (TextView) findViewById(R.id.tv5);
	}
	/**
	 * Maps an index to a child screen. For example, 2 starts ChildOrPackageListBall under the id
	 * "three", shows its view and greens the third label. Any index other than 0–4 changes
	 * nothing.
	 */
	public void switchTab(int from) {
		Intent intent;
		View view;
		switch (from) {
		case 0:
			// Removes the previous child's view so only one tab body is shown at a time.
			contentContainer.removeAllViews();
			intent =new Intent(OrMainListActivity.this,ChildOrderListBall.class);
			// The child is started in the local activity manager under the id "one", and its
			// window's decor view becomes the tab body.
			view = getLocalActivityManager().startActivity("one", intent)
					.getDecorView();
			tabOneText.setTextColor(getResources().getColor(R.color.txt_green));
			tabTwoText.setTextColor(getResources().getColor(R.color.txt_gray));
			tabThreeText.setTextColor(getResources().getColor(R.color.txt_gray));
			tabFourText.setTextColor(getResources().getColor(R.color.txt_gray));
			tabFiveText.setTextColor(getResources().getColor(R.color.txt_gray));

			contentContainer.addView(view);
			break;
		case 1:
			contentContainer.removeAllViews();
			intent =new Intent(OrMainListActivity.this,ChildOrderPactice.class);
			view = getLocalActivityManager().startActivity("two", intent)
					.getDecorView();
			tabOneText.setTextColor(getResources().getColor(R.color.txt_gray));
			tabTwoText.setTextColor(getResources().getColor(R.color.txt_green));
			tabThreeText.setTextColor(getResources().getColor(R.color.txt_gray));
			tabFourText.setTextColor(getResources().getColor(R.color.txt_gray));
			tabFiveText.setTextColor(getResources().getColor(R.color.txt_gray));
			contentContainer.addView(view);
			break;
			
		case 2:
			contentContainer.removeAllViews(); 
			intent =new Intent(OrMainListActivity.this,ChildOrPackageListBall.class);
			view = getLocalActivityManager().startActivity("three", intent).getDecorView();
			tabOneText.setTextColor(getResources().getColor(R.color.txt_gray));
			tabTwoText.setTextColor(getResources().getColor(R.color.txt_gray));
			tabThreeText.setTextColor(getResources().getColor(R.color.txt_green));
			tabFourText.setTextColor(getResources().getColor(R.color.txt_gray));
			tabFiveText.setTextColor(getResources().getColor(R.color.txt_gray));
			contentContainer.addView(view);
			break;
		case 3:
			contentContainer.removeAllViews();
			intent =new Intent(OrMainListActivity.this,ChildOrderGoodsList.class);
			view = getLocalActivityManager().startActivity("four", intent)
					.getDecorView();
			tabOneText.setTextColor(getResources().getColor(R.color.txt_gray));
			tabTwoText.setTextColor(getResources().getColor(R.color.txt_gray));
			tabThreeText.setTextColor(getResources().getColor(R.color.txt_gray));
			tabFourText.setTextColor(getResources().getColor(R.color.txt_green));
			tabFiveText.setTextColor(getResources().getColor(R.color.txt_gray));
			contentContainer.addView(view);
			break;
		case 4:
			contentContainer.removeAllViews();
			intent =new Intent(OrMainListActivity.this,ChildOrEventList.class);
			view = getLocalActivityManager().startActivity("four", intent)
					.getDecorView();
			tabOneText.setTextColor(getResources().getColor(R.color.txt_gray));
			tabTwoText.setTextColor(getResources().getColor(R.color.txt_gray));
			tabThreeText.setTextColor(getResources().getColor(R.color.txt_gray));
			tabFourText.setTextColor(getResources().getColor(R.color.txt_gray));
			tabFiveText.setTextColor(getResources().getColor(R.color.txt_green));
			contentContainer.addView(view);
			break;	
		default:
			break;
		}

	}
	
	/********************************************************************************************** 
	 * event handler
	 **********************************************************************************************/ 
  
	public void btBack(View v) {
		// Same routing as the hardware back key in onKeyDown. With CLEAR_TOP, an existing
		// MainNowActivity is brought forward and the activities above it are closed; then this
		// group finishes either way.
		if (MainNowActivity.class.getSimpleName().equals(targetActivityName)) {
			Intent intent = new Intent(this, MainNowActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		} else {
			finish();
		}
	} 
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 	// Only the first key-down of a press counts, so holding the key does not repeat the
		 	// navigation.
		 	if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				if (MainNowActivity.class.getSimpleName().equals(targetActivityName)) {
					Intent intent = new Intent(this, MainNowActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				} else {
					finish();
				}
		 	}
		 	// The event is reported as not consumed in both branches.
		 	return false;
	 }
	
	@Override
	protected void onResume() {
		super.onResume();
		// The application-wide exiting flag is checked on every resume, so this group closes as
		// soon as it comes back while the app is shutting down.
		MgApplication app = (MgApplication) getApplication();
		if (app.isExiting()) {
			finish();
		}
	}
	/**
	 * 拨号按钮
	 * @param view
	 */
	public void tel(View view) {
		// Lists the numbers from the phone_nums array; PhoneChoiceListener, given this activity,
		// handles the item the user taps.
		AlertDialog.Builder phoneDialog = new AlertDialog.Builder(this);
		phoneDialog.setIcon(R.drawable.phone);
		phoneDialog.setTitle(R.string.phone_dialog_list_title);
		phoneDialog.setItems(R.array.phone_nums, new PhoneChoiceListener(this));
		phoneDialog.create();
		phoneDialog.show();
	}
}
