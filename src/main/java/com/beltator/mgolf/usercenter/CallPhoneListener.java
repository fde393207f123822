/*
 * Dialog button that dials the chosen number by starting an ACTION_CALL intent from the main list
 * activity, reached through the owning PhoneChoiceListener.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallPhoneListener implements DialogInterface.OnClickListener {
	final PhoneChoiceListener owner;
	private final String phone;
	
	CallPhoneListener(PhoneChoiceListener owner, String phone) {
		this.owner = owner;
		this.phone = phone;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The number is appended to the "tel:" scheme exactly as given.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ phone));
		owner.activity.startActivity(intent);
	}
}
