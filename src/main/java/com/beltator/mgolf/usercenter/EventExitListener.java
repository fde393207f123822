package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

import com.support.ActivityHelper;

/**
 * Dialog button that restarts the activity through ActivityHelper.
 */
class EventExitListener implements DialogInterface.OnClickListener {
	final OrEventAddActivity activity;
	
	EventExitListener(OrEventAddActivity activity) {
		this.activity = activity;	
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ActivityHelper.restart(activity);
	}
}
