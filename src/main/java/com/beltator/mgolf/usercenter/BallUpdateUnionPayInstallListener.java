/*
 * On any button of the dialog, hands the activity it was built with to com.b.a.a; the dialog and
 * the button index are ignored.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

/**
 * Dialog button that installs the UnionPay plug-in.
 */
class BallUpdateUnionPayInstallListener implements DialogInterface.OnClickListener {

	BallUpdateUnionPayInstallListener(OrBallUpdateActivity activity) {
		this.activity=activity;
	}

	final OrBallUpdateActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		com.b.a.a(activity);
	}

}
