/*
 * Dialog button listener that calls the number picked in PhoneDialogClickListener's dialog.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallPhoneListener2 implements DialogInterface.OnClickListener {

	CallPhoneListener2(PhoneDialogClickListener parent, String num) {
		this.parent = parent;
		this.phone = num;
	}

	final PhoneDialogClickListener parent;
	private final String phone;

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// ACTION_CALL dials at once without the dialer screen, and needs the CALL_PHONE
		// permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		parent.activity.startActivity(intent);

	}
}
