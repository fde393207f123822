/*
 * A background thread that drives the code-retry countdown. Once a second it posts message 1 with
 * the seconds left to the given handler, sending 59 down to 0 over about a minute. It stops early,
 * without sending 0, once the activity reports destroyed.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ErrorLogger;

/**
 * 验证码重新获取倒计时
 *
 */
class CountdownThread3 extends Thread {

    CountdownThread3(BindMobileActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    final BindMobileActivity activity;
    private final Handler handler;

    @Override
    public void run() {
        int count = 60;
        try {
            while (count > 0 && !activity.destroyed) {
                Message msg = null;
                msg = Message.obtain(handler, 1);
                // The pre-decrement makes the first value 59 and the last 0. The loop exits right
                // after 0 is sent.
                msg.arg1 = --count;
                msg.sendToTarget();
                sleep(1000);
            }
        } catch (InterruptedException e) {
            ErrorLogger.logException(e);
        }
    }
}
