/*
 * Whatever button is pressed, the click passes the OrPracBallAddActivity given at construction to
 * com.b.a.a, ignoring the dialog and which.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

/**
 * Dialog button that installs the UnionPay plug-in.
 */
class PracBallUnionPayInstallListener implements DialogInterface.OnClickListener {
	final OrPracBallAddActivity activity;

	PracBallUnionPayInstallListener(OrPracBallAddActivity paramOrPracBallAddActivity){
		activity = paramOrPracBallAddActivity; 
	}
	public void onClick(DialogInterface paramDialogInterface,int paramInt) {
		com.b.a.a(activity);
	}
}
