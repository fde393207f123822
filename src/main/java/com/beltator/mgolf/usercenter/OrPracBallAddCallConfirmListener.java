/*
 * Positive-button listener of the dial dialog. It places a direct call to the chosen number
 * through the parent listener's activity, using an ACTION_CALL intent with a tel: URI.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OrPracBallAddCallConfirmListener implements DialogInterface.OnClickListener {
	final OrPracBallAddCallListener parent;
	private final String phone;
	OrPracBallAddCallConfirmListener(OrPracBallAddCallListener paramOrPracBallAddCallListener,String phone){
		parent = paramOrPracBallAddCallListener; 
		this.phone = phone;
	}
	public void onClick(DialogInterface paramDialogInterface,int paramInt) {
		Intent localIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
		parent.activity.startActivity(localIntent);
	}
}
