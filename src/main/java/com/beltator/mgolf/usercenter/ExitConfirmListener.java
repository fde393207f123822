package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

import com.helper.ActivityHelper;

/**
 * Confirm button of the exit dialog; it hands the activity to ActivityHelper.open.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {

	ExitConfirmListener(OrBallUpdateActivity activity) {
		this.activity=activity;
	}

	final OrBallUpdateActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ActivityHelper.open(activity);
	}

}
