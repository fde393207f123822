/*
 * Dialog listener holding OrPayActivity; a click makes one call with that activity and nothing
 * else.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

/**
 * Dialog button that installs the UnionPay plug-in.
 */
class PayUnionPayInstallListener implements DialogInterface.OnClickListener {
	final OrPayActivity activity;
	
	PayUnionPayInstallListener(OrPayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		com.b.a.a(activity);
	}
}
