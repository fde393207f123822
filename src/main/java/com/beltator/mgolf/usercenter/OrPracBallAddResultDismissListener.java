/*
 * Button listener for the error dialog that OrPracBallAddResultHandler shows when no order number
 * comes back; clicking it just dismisses that dialog.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

class OrPracBallAddResultDismissListener implements DialogInterface.OnClickListener {
	final OrPracBallAddResultHandler parent;

	OrPracBallAddResultDismissListener(OrPracBallAddResultHandler paramOrPracBallAddResultHandler) {
		parent = paramOrPracBallAddResultHandler;
	}
	public void onClick(DialogInterface paramDialogInterface,int paramInt) {
		paramDialogInterface.dismiss();
	}
}
