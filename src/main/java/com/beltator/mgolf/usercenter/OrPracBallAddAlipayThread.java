/*
 * Runs the blocking AliPay SDK pay call off the main thread for the given order string. It then
 * posts the raw result string to the handler as message what 1.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.android.app.sdk.AliPay;

class OrPracBallAddAlipayThread extends Thread {
	final OrPracBallAddActivity activity;
	private final String orderInfo;
	private final Handler handler;
	OrPracBallAddAlipayThread(OrPracBallAddActivity paramOrPracBallAddActivity,Handler paramHandler,String paramString){
		activity = paramOrPracBallAddActivity; 
		handler = paramHandler;
		orderInfo = paramString;
	}
	@Override
	public void run() {
		// 构造AliPay对象
		AliPay alipay = new AliPay(activity, handler);

		// 调用pay方法进行支付
		String result = alipay.pay(orderInfo);

		Log.i("alipay-sdk", "result = " + result);

		// The handler reads msg.obj as the result string, and what 1 is the case it parses.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		handler.sendMessage(msg);
	}
}
