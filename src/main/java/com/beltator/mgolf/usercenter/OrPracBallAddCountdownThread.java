/*
 * Runs a 10-second countdown on a background thread. Once a second it posts what 1 with the
 * remaining count, from 9 down to 0, and it stops early when the activity's destroyed flag is set.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ErrorLogger;

class OrPracBallAddCountdownThread extends Thread {
	final OrPracBallAddActivity activity;
	private final Handler handler;
	OrPracBallAddCountdownThread(OrPracBallAddActivity paramOrPracBallAddActivity,Handler paramHandler){
		activity = paramOrPracBallAddActivity; 
		handler = paramHandler;
	}
	@Override
	public void run() {
		int wait = 10;
 		try {
			while (wait > 0 && !activity.destroyed) {
				wait--;
				Message message = Message.obtain(handler,1);
				message.arg1 = wait;
				message.sendToTarget();
				sleep(1000);
			}
		} catch (InterruptedException e) {
			ErrorLogger.logException(e);
		}
	}
}
