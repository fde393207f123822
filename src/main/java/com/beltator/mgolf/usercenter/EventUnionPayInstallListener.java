/*
 * Any click on the dialog passes the stored activity to com.b.a.a; neither the dialog nor the
 * button index is used.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

/**
 * Dialog button that installs the UnionPay plug-in.
 */
class EventUnionPayInstallListener implements DialogInterface.OnClickListener {
	final OrEventAddActivity activity;
	
	EventUnionPayInstallListener(OrEventAddActivity activity) {
		this.activity = activity;	
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		com.b.a.a(activity);
	}
}
