package com.beltator.mgolf.usercenter;

import android.view.View;

/**
 * Tab button that sets launchFlag to 2, then asks the activity to switch to that tab.
 */
class MainTabListener2 implements View.OnClickListener {
	final OrMainListActivity activity;
	
	MainTabListener2(OrMainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.launchFlag = 2;
		activity.switchTab(activity.launchFlag);
	}
}
