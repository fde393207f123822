/*
 * Dialog button handler that only dismisses the dialog it belongs to; the stored activity is not
 * touched on click.
 */
package com.beltator.mgolf.member;

import android.content.DialogInterface;

class OrOpenMemberAddDismissListener implements DialogInterface.OnClickListener{

	final OrOpenMemberAddActivity activity;

	OrOpenMemberAddDismissListener(OrOpenMemberAddActivity orOpenMemberAddActivity) {
		activity = orOpenMemberAddActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
