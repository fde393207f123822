/*
 * Positive-button handler that starts a phone call to the number it was built with, through the
 * parent listener's activity.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class EventCallConfirmListener implements DialogInterface.OnClickListener {

	final EventPhoneListClickListener parent;

	EventCallConfirmListener(EventPhoneListClickListener par, String na) {
		parent = par;
		number = na;
	}

	private final String number;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// ACTION_CALL dials directly rather than opening the dialer, which requires the CALL_PHONE
		// permission.
		Intent intent = new Intent(Intent.ACTION_CALL,
				Uri.parse("tel:" + number));

		parent.activity.startActivity(intent);

	}

}
