/*
 * Sends a falling seconds count to a Handler, one message per second, until zero or until the
 * activity reports that it is destroyed.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ErrorLogger;

class CountdownThread extends Thread {

   private final Handler handler;
   final GetPwdActivity activity;

   CountdownThread(GetPwdActivity activity, Handler handler) {
      this.activity = activity;
      this.handler = handler;
   }

   @Override
   public void run() {
      try {
         int countdown = 60;
         // Starting from 60, the count is lowered before each send, so the messages carry 59, 58,
         // … 0: sixty messages over about a minute.
         while (countdown > 0 && !activity.destroyed) {
            countdown -= 1;
            Message msg = Message.obtain(handler, 1);
            msg.arg1 = countdown;
            msg.sendToTarget();
            sleep(1000);
         }
      } catch (InterruptedException ex) {
         // An interrupt ends the countdown early and is only logged.
         ErrorLogger.logException(ex);
      }
   }
}
