package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

import com.helper.ActivityHelper;

/**
 * Starts ActivityHelper from the practice ball order screen.
 */
class OrPracBallAddPayListener implements DialogInterface.OnClickListener {
	final OrPracBallAddActivity activity;

	OrPracBallAddPayListener(OrPracBallAddActivity paramOrPracBallAddActivity){
		activity = paramOrPracBallAddActivity; 
	}
	public void onClick(DialogInterface paramDialogInterface,int paramInt) {
		ActivityHelper.start(activity);
	}
}
