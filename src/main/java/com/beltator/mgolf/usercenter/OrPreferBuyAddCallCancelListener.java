/*
 * Negative-button listener for the dial confirmation dialog. Its click does nothing, so the dialog
 * simply closes as an AlertDialog button normally does.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

class OrPreferBuyAddCallCancelListener implements DialogInterface.OnClickListener {
	final OrPreferBuyAddCallListener parent;
	OrPreferBuyAddCallCancelListener(OrPreferBuyAddCallListener paramOrPreferBuyAddCallListener) {
		parent = paramOrPreferBuyAddCallListener;	
	}
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
	}
}
