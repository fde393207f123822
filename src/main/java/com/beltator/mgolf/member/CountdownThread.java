/*
 * Background ticker for the pay-button lockout. It posts a what-1 message to the handler once per
 * second, with arg1 counting 9 down to 0, so the button is restored about nine seconds after
 * start.
 */
package com.beltator.mgolf.member;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ErrorLogger;

final class CountdownThread extends Thread {

    private final Handler handler;
	final OrOpenMemberAddActivity activity;

    CountdownThread(OrOpenMemberAddActivity activity, Handler handler) {
    	this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        int count = 10;

        try {
            // destroyed is set in onDestroy, so a closed screen stops the loop before the 0 tick
            // is sent.
            while (count > 0 && (!activity.destroyed)) {
                count--;

                Message message = Message.obtain(handler, 1);
                message.arg1 = count;
                message.sendToTarget();
                Thread.sleep(1000L);
            }

        } catch (InterruptedException exception) {
            ErrorLogger.logException(exception);
        }
    }
}
