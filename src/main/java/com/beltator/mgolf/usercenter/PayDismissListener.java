/*
 * Dialog button for OrPayActivity that only dismisses its dialog; the stored activity is never
 * read here.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

class PayDismissListener implements DialogInterface.OnClickListener {
	final OrPayActivity activity;
	
	PayDismissListener(OrPayActivity owner) {
		this.activity = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
