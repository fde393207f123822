/*
 * Dial button handler for the phone-number dialog built by MemberPhoneDialogListener. On click it
 * starts an ACTION_CALL intent for the chosen number through that listener's activity.
 */
package com.beltator.mgolf.practice;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallClickListener implements DialogInterface.OnClickListener {
	final MemberPhoneDialogListener parent;
	private final String phone;

	CallClickListener(MemberPhoneDialogListener parent, String phone) {
		this.parent = parent;
		this.phone = phone;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// ACTION_CALL dials at once instead of opening the dialer.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri
				.parse("tel:" + phone));
		parent.activity.startActivity(intent);
	}

}
