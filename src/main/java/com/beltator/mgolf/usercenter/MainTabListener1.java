package com.beltator.mgolf.usercenter;

import android.view.View;

/**
 * Tab button that stores 1 in launchFlag before switchTab, so the activity keeps the current tab.
 */
class MainTabListener1 implements View.OnClickListener {
	final OrMainListActivity activity;
	
	MainTabListener1(OrMainListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.launchFlag = 1;
		activity.switchTab(activity.launchFlag);
	}
}
