/*
 * Cancel button handler for the phone-number dialog; clicking it does nothing beyond the dialog's
 * own dismissal.
 */
package com.beltator.mgolf.practice;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final MemberPhoneDialogListener parent;

	CancelClickListener(MemberPhoneDialogListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
