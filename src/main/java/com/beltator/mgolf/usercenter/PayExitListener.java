package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

import com.support.ActivityHelper;

/**
 * Dialog button that installs the UnionPay plug-in.
 */
class PayExitListener implements DialogInterface.OnClickListener {
	final OrPayActivity activity;
	
	PayExitListener(OrPayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ActivityHelper.restart(activity);
	}
}
