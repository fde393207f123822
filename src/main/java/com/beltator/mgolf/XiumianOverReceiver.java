/*
 * Ends the StartActivity splash on a broadcast. It opens the guide when the "first" value under
 * "appstart" has never been written, and the main screen otherwise, then finishes the splash.
 */
package com.beltator.mgolf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * 启动页结束的广播：首次启动进入引导页，否则进入主界面
 */
class XiumianOverReceiver extends BroadcastReceiver {
	final StartActivity activity;

	XiumianOverReceiver(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A splash that is already finishing ignores the broadcast, so a second broadcast cannot
		// open a screen twice.
		if (activity.isFinishing()) {
			return;
		}
		SharedPreferences pfs = activity.getSharedPreferences(
				"appstart", Activity.MODE_PRIVATE);
		Intent it = new Intent();
		if (pfs.getString("first", null) == null) {
			it.setClass(activity, GuideInterface.class);
		} else {
			it.setClass(activity, MainNowActivity.class);
		}
		activity.startActivity(it);
		activity.finish();
	}
}
