package com.beltator.mgolf.usercenter;

import android.view.View;

/**
 * Tab button that records tab 0 as the activity's launchFlag, then switches the list to it through
 * switchTab.
 */
class MainTabListener0 implements View.OnClickListener {
	final OrMainListActivity activity;
	
	MainTabListener0(OrMainListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.launchFlag = 0;
		activity.switchTab(activity.launchFlag);
	}
}
