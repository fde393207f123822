/*
 * Sends one what 1 tick per second to a handler, counting arg1 from 9 down to 0, and stops early
 * once the activity is marked destroyed.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ErrorLogger;

/**
 * 按钮倒计时
 */
class CountdownThread2 extends Thread {

    private final Handler handler;

    private final OrBallGPAddActivity activity;

    CountdownThread2(OrBallGPAddActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            int count = 10;
            // If the activity is destroyed first, the 0 tick is never sent.
            while (count > 0 && !activity.destroyed) {
                count--;
                Message msg = Message.obtain(handler, 1);
                msg.arg1 = count;
                msg.sendToTarget();
                sleep(1000);
            }
        } catch (InterruptedException e) {
            ErrorLogger.logException(e);
        }
    }

}
