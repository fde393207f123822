/*
 * Dialog button listener for OrPracBallAddActivity whose click just dismisses the dialog that
 * raised it.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

class OrPracBallAddDismissListener implements DialogInterface.OnClickListener {
	final OrPracBallAddActivity activity;

	OrPracBallAddDismissListener(OrPracBallAddActivity paramOrPracBallAddActivity){
		activity = paramOrPracBallAddActivity;
	}
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
