/*
 * Worker thread that runs a ten-step countdown, posting each remaining count to the handler as a
 * what-1 message. ButtonRestorer acts on the final zero.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ErrorLogger;

class DelayedCallTask extends Thread
{
    DelayedCallTask(OrPreferBuyAddActivity activity, Handler handler)
    {
        this.activity = activity;
        this.handler = handler;
    }

    public void run()
    {
        // Counts down from 10, one tick per second, while the activity is still alive
        int i;
        i = 10;
        try
        {
            // The first message (arg1 9) goes out at once and the last (arg1 0) about nine seconds
            // later. If the activity is destroyed first, zero is never sent.
            while(i > 0 && !activity.destroyed)
            {
                i--;
                Message message = Message.obtain(handler, 1);
                message.arg1 = i;
                message.sendToTarget();
                sleep(1000L);
            }
        }
        catch(InterruptedException interruptedexception)
        {
            ErrorLogger.logException(interruptedexception);
        }
    }

    final OrPreferBuyAddActivity activity;
    private final Handler handler;
}
