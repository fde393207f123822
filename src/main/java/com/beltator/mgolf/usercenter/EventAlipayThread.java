/*
 * Runs the Alipay pay call on its own thread, then posts the raw result string to the handler as a
 * what-1 message.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.android.app.sdk.AliPay;

class EventAlipayThread extends Thread {
	
	final OrEventAddActivity activity;
	private final Handler handler;
	private final String payInfo;
	
	EventAlipayThread(OrEventAddActivity a,Handler h, String pay) {
		activity=a;
		handler=h;
		payInfo=pay;
	}

	@Override
	public void run() {
		AliPay alipay = new AliPay(activity, handler);
		// pay returns only when the payment flow ends, so it must not run on the UI thread.
		String result = alipay.pay(payInfo);
		Log.i("alipay-sdk", "result = " + result);

		// The result string travels as obj, and the receiving handler parses its status.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		handler.sendMessage(msg);

	}
}
