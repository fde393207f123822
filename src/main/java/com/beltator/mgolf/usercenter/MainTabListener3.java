package com.beltator.mgolf.usercenter;

import android.view.View;

/**
 * Tab button that records tab 3 in launchFlag and then calls switchTab with it.
 */
class MainTabListener3 implements View.OnClickListener {
	final OrMainListActivity activity;
	
	MainTabListener3(OrMainListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.launchFlag = 3;
		activity.switchTab(activity.launchFlag);
	}
}
