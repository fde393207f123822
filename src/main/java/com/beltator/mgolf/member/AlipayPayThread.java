/*
 * Runs the Alipay payment call on its own thread so the caller is not held while it waits. When
 * pay returns, the result string is logged and posted to the given handler as a message with what
 * 1, carrying the result in obj.
 */
package com.beltator.mgolf.member;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.android.app.sdk.AliPay;

class AlipayPayThread extends Thread {
   final OrOpenMemberAddActivity activity;
   private final Handler handler;
   private final String payInfo;

   AlipayPayThread(OrOpenMemberAddActivity activity, Handler handler, String payInfo) {
      this.activity = activity;
      this.handler = handler;
      this.payInfo = payInfo;
   }

   public void run() {
      String result = (new AliPay(this.activity, this.handler)).pay(this.payInfo);
      Log.i("alipay-sdk", "result = " + result);
      Message message = new Message();
      message.what = 1;
      message.obj = result;
      this.handler.sendMessage(message);
   }
}
