/*
 * Negative-button listener for the call dialog; it does nothing, since the button click itself
 * dismisses the dialog.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

class CancelDialogListener3 implements DialogInterface.OnClickListener {
	CancelDialogListener3(PhoneDialogClickListener parent) {
		this.parent = parent;
	}
	final PhoneDialogClickListener parent;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
