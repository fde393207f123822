/*
 * Sends a what-1 message each second with the remaining count in arg1, counting from 9 down to 0.
 * It stops early once the activity's destroyed flag is set.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ErrorLogger;

class PayCountdownThread extends Thread {
	final OrBallUpdateActivity activity;
	private final Handler handler;
	PayCountdownThread(OrBallUpdateActivity a,Handler handler) {
		this.activity=a;
		this.handler=handler;
	}

	@Override
	public void run() {
		try {
			int i = 10;
			while (i > 0) {
				if(activity.destroyed){
					break;
				}
				// Decrementing before sending makes the first tick 9 and the last 0, so ten ticks
				// arrive over about ten seconds.
				i--;
				Message message = Message.obtain(handler, 1);
				message.arg1 = i;
				message.sendToTarget();

				Thread.sleep(1000);
			}
		} catch (InterruptedException e) {
			ErrorLogger.logException(e);
		}
	}
}
