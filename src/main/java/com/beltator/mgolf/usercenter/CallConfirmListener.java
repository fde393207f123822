/*
 * Positive-button handler that places a call to the stored number, using the parent listener's
 * activity to start it.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallConfirmListener implements DialogInterface.OnClickListener {
	
	final  PhoneListClickListener parent;
	
	CallConfirmListener(PhoneListClickListener par, String na) {
		parent = par;
		number=na;
	}
	private final String number;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// ACTION_CALL dials at once, without a dialer screen, and needs the CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL,
				Uri.parse("tel:" + number));
		
		parent.activity.startActivity(intent);

	}

}
