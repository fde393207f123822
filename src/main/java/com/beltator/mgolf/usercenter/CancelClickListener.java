/*
 * Negative button of the dial dialog; its click does nothing, and the dialog closes by itself.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final PhoneChoiceListener owner;
	
	CancelClickListener(PhoneChoiceListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
