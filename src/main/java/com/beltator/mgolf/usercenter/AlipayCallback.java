/*
 * Runs on the handler's thread and turns an Alipay result string into a result screen. AlipayTask
 * posts the raw result with what 1. The status code cut out of that string picks one of three
 * OptionScucessActivity launches, each carrying the order number and flag 3, and the order
 * activity then finishes.
 */
package com.beltator.mgolf.usercenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.pay.PayResult;

class AlipayCallback extends Handler
{
    AlipayCallback(OrPreferBuyAddActivity activity, String sn)
    {
        this.activity = activity;
        orderSn = sn;
    }

    /**
     * msg.obj must be the result string. Other what values are ignored once the PayResult has been
     * built.
     */
    public void handleMessage(Message msg)
    {
        PayResult payResult = new PayResult((String)msg.obj);
        switch(msg.what)
        {
        case 1: // '\001'
        case 2: // '\002'
            // Takes the first ';'-separated field and strips the braces and the prefix, so
            // "resultStatus={9000};memo={}" gives "9000".
            String status = payResult.result.toString().split(";")[0].replace("{", "").replace("}", "").replace("resultStatus=", "");
            // 9000 is success; 4000, 4003, 4006 and 6000 count as failure; any other status as cancelled
            if(status.equals("9000"))
            {
                Intent it = new Intent(activity, OptionScucessActivity.class);
                it.addFlags(0x4000000);
                it.putExtra("title", "\u652F\u4ED8\u6210\u529F");
                it.putExtra("sn", orderSn);
                // Only the success screen gets the payment extra, which is activity.paymentType
                // turned into text.
                it.putExtra("payment", (new StringBuilder()).append(activity.paymentType).toString());
                it.putExtra("flag", 3);
                it.putExtra("message", (new StringBuilder("\u60A8\u7684\u8BA2\u5355\u53F7(")).append(orderSn).append(")\u5DF2\u652F\u4ED8\u6210\u529F\uFF0C\u8BF7\u5230\u4E2A\u4EBA\u4E2D\u5FC3\u6211\u7684\u8BA2\u5355\u67E5\u770B\uFF01").toString());
                activity.startActivity(it);
                // Every branch finishes the order activity after starting the result screen, so
                // the order screen is no longer on the back stack.
                activity.finish();
            } else
            if(status.equals("4000") || status.equals("4003") || status.equals("4006") || status.equals("6000"))
            {
                Intent it = new Intent(activity, OptionScucessActivity.class);
                it.addFlags(0x4000000);
                it.putExtra("title", "\u652F\u4ED8\u5931\u8D25");
                it.putExtra("sn", orderSn);
                it.putExtra("flag", 3);
                it.putExtra("message", (new StringBuilder("\u60A8\u7684\u8BA2\u5355\u53F7(")).append(orderSn).append(")\u5DF2\u652F\u4ED8\u5931\u8D25\u3002").toString());
                activity.startActivity(it);
                activity.finish();
            } else
            {
                Intent it = new Intent(activity, OptionScucessActivity.class);
                it.addFlags(0x4000000);
                it.putExtra("title", "\u652F\u4ED8\u5DF2\u53D6\u6D88");
                it.putExtra("sn", orderSn);
                it.putExtra("flag", 3);
                it.putExtra("message", (new StringBuilder("\u60A8\u7684\u8BA2\u5355\u53F7(")).append(orderSn).append(")\u5DF2\u53D6\u6D88\u652F\u4ED8\u3002").toString());
                activity.startActivity(it);
                activity.finish();
            }
            break;
        }
    }

    final OrPreferBuyAddActivity activity;
    private final String orderSn;
}
