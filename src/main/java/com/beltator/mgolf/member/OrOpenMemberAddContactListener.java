package com.beltator.mgolf.member;

import android.content.DialogInterface;

/**
 * Dialog button listener that hands the activity to com.b.a.a; which button was pressed is
 * ignored.
 */
class OrOpenMemberAddContactListener implements DialogInterface.OnClickListener{

	final OrOpenMemberAddActivity activity;

	OrOpenMemberAddContactListener(OrOpenMemberAddActivity orOpenMemberAddActivity) {
		activity = orOpenMemberAddActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		com.b.a.a(activity);
	}

}
