/*
 * Negative-button listener for the dial confirmation dialog. Its click does nothing, so the dialog
 * simply closes as an AlertDialog button normally does.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

class OrPracBallAddCallCancelListener implements DialogInterface.OnClickListener {
	final OrPracBallAddCallListener parent;
	OrPracBallAddCallCancelListener(OrPracBallAddCallListener paramOrPracBallAddCallListener) {
		parent = paramOrPracBallAddCallListener;	
	}
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
	}
}
