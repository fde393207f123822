/*
 * Runs the blocking Alipay pay call on a worker thread and hands the raw result string to the
 * handler as a what-1 message.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.android.app.sdk.AliPay;

class OrBallAlipayThread extends Thread {
	
	final OrBallUpdateActivity activity;
	private final Handler handler;
	private final String payInfo;
	
	OrBallAlipayThread(OrBallUpdateActivity a,Handler h, String pay) {
		activity=a;
		handler=h;
		payInfo=pay;
	}

	@Override
	public void run() {
		// 构造AliPay对象
		AliPay alipay = new AliPay(activity, handler);
		// 调用pay方法获取支付结果
		String result = alipay.pay(payInfo);
		Log.i("alipay-sdk", "result = " + result);

		// A fresh Message carries what 1 and the result string as obj, and the handler reads the
		// status from that string.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		handler.sendMessage(msg);

	}
}
