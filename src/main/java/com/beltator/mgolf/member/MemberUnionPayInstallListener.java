/*
 * Dialog button handler that, whichever button is pressed, passes its stored
 * OrOpenMemberAddActivity to com.b.a.a; neither the dialog nor the button index is read.
 */
package com.beltator.mgolf.member;

import android.content.DialogInterface;

/**
 * Dialog button that installs the UnionPay plug-in.
 */
class MemberUnionPayInstallListener implements DialogInterface.OnClickListener{

	final OrOpenMemberAddActivity activity;

	MemberUnionPayInstallListener(OrOpenMemberAddActivity orOpenMemberAddActivity) {
		activity = orOpenMemberAddActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		com.b.a.a(activity);
	}

}
