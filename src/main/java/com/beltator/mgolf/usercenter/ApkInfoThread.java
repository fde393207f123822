/*
 * Runs SetUpActivity.fetchApkInfo on a worker thread and posts the result as message what 1, the
 * code UpdateCheckHandler handles, including a null result.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.ApkInfo;

class ApkInfoThread extends Thread {

	ApkInfoThread(SetUpActivity act, Handler replyHandler) {
		this.activity = act;
		this.replyHandler = replyHandler;
	}

	final SetUpActivity activity;
	private final Handler replyHandler;

	@Override
	public void run() {
		ApkInfo info = activity.fetchApkInfo();
		Message.obtain(replyHandler, 1, info).sendToTarget();
	}
}
