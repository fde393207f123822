/*
 * Counts down ten seconds for OrPayActivity and posts the remaining count as arg1 of message 1
 * each second. It stops early once isDestroyed is set; the first message carries 9 and the last
 * carries 0.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ErrorLogger;

class PayCountdownThread2 extends Thread {
	final OrPayActivity activity;
	private final Handler handler;
	
	PayCountdownThread2(OrPayActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		try {
			int timecount = 10;
			while (timecount > 0 && !activity.isDestroyed) {
				timecount--;
				Message msg = Message.obtain(handler, 1);
				msg.arg1 = timecount;
				msg.sendToTarget();
				
				// The sleep comes after the send, so 0 arrives about nine seconds in, and the loop
				// ends after one more sleep.
				Thread.sleep(1000);
			}
		} catch(InterruptedException e) {
			ErrorLogger.logException(e);
		}
	}
}
