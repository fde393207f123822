/*
 * Runs the Alipay pay call on a worker thread and forwards its result string to the handler as a
 * what-1 message, which AlipayCallback handles.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.android.app.sdk.AliPay;

class AlipayTask extends Thread
{
    AlipayTask(OrPreferBuyAddActivity activity, Handler handler, String payInfo)
    {
        this.activity = activity;
        this.handler = handler;
        this.payInfo = payInfo;
    }

    public void run()
    {
        AliPay alipay = new AliPay(activity, handler);
        String result = alipay.pay(payInfo);
        Log.i("alipay-sdk", (new StringBuilder("result = ")).append(result).toString());
        // The message carries the raw result unparsed. The receiving handler extracts the status
        // from it.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    final OrPreferBuyAddActivity activity;
    private final String payInfo;
    private final Handler handler;
}
