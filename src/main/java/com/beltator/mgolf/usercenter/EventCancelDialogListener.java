/*
 * Negative-button handler for the event dial-confirm dialog; its empty body leaves the dialog's
 * default dismissal to close it.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

class EventCancelDialogListener implements DialogInterface.OnClickListener {
	final EventPhoneListClickListener parent;

	EventCancelDialogListener(EventPhoneListClickListener pare) {
		parent = pare;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
