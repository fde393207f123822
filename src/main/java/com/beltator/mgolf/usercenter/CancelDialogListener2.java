/*
 * Negative-button handler for the dial-confirm dialog that does nothing, so the dialog's default
 * dismissal simply closes it.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

class CancelDialogListener2 implements DialogInterface.OnClickListener {
	final PhoneListClickListener parent;
	CancelDialogListener2(PhoneListClickListener pare) {
		parent=pare;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
