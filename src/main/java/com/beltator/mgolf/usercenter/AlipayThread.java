/*
 * Runs the Alipay SDK payment on a background thread, since pay returns the result string directly
 * and so waits for the payment flow, then posts that string to the handler as a what 1 message
 * that AlipayResultHandler parses.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.android.app.sdk.AliPay;

/**
 * 支付宝客户端线程
 */
class AlipayThread extends Thread {

    private final Handler handler;

    private final String payInfo;

    private final OrBallGPAddActivity activity;

    AlipayThread(OrBallGPAddActivity activity, Handler handler, String payInfo) {
        this.activity = activity;
        this.handler = handler;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        AliPay aliPay = new AliPay(activity, handler);
        String result = aliPay.pay(payInfo);
        Log.i("alipay-sdk", "result = " + result);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        handler.sendMessage(msg);
    }

}
