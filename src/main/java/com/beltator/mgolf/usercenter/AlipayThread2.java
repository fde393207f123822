/*
 * Runs the Alipay SDK pay call off the UI thread. It posts the returned result string to the
 * handler as message code 1, which AlipayResultHandler2 treats as a payment result.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.android.app.sdk.AliPay;

class AlipayThread2 extends Thread {
	final OrPayActivity activity;
	private final Handler handler;
	private final String payInfo;
	
	AlipayThread2(OrPayActivity activity, Handler handler, String payInfo) {
		this.activity = activity;
		this.handler = handler;
		this.payInfo = payInfo;
	}
	
	@Override
	public void run() {
		AliPay alipay = new AliPay(activity, handler);
		// pay returns its result directly, so this thread waits here until the SDK finishes.
		String result = alipay.pay(payInfo);
		Log.i("alipay-sdk", "result = " + result);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		handler.sendMessage(msg);
	}
}
