package com.beltator.mgolf.usercenter;

import android.view.View;

/**
 * Tab button that stores 4 in launchFlag before switchTab, so the activity keeps the chosen tab.
 */
class MainTabListener4 implements View.OnClickListener {
	final OrMainListActivity activity;
	
	MainTabListener4(OrMainListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.launchFlag = 4;
		activity.switchTab(activity.launchFlag);
	}
}
