/*
 * Handles the order-submission result on the UI thread and always closes the loading dialog first.
 * For what 200 with status "1", it stores the returned order number on the activity and picks the
 * next step: an error alert if the number is empty, the result screen if nothing is left to pay,
 * or a payment path chosen by activity.paymentType. Timeouts and other outcomes end in a toast.
 */
package com.beltator.mgolf.usercenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class OrderSubmitCallback extends Handler
{
    OrderSubmitCallback(OrPreferBuyAddActivity activity1)
    {
        activity = activity1;
    }

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        String status;
        String info;
        String needPayMoney;
        activity.loadingDialog.cancel();
        HashMap map = (HashMap)message.obj;
        // Timeout and error messages carry no result map
        status = map != null ? (String)map.get("status") : null;
        info = map != null ? (String)map.get("info") : null;
        switch(message.what)
        {
        case -1: 
            ToastUtil.show(activity, "\u8FDE\u63A5\u8D85\u65F6\uFF01");
            break;

        case 200: 
            // Only a 200 message carries a map, and its status entry is read here without a null
            // check.
            if(status.equals("1"))
            {
                activity.orderNo = (String)map.get("sn");
                if(activity.orderNo == null || activity.orderNo.length() == 0)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("\u9519\u8BEF\u63D0\u793A");
                    builder.setMessage("\u7F51\u7EDC\u8FDE\u63A5\u5931\u8D25,\u8BF7\u91CD\u8BD5!");
                    builder.setNegativeButton("\u786E\u5B9A", new DismissClickListener(this));
                    builder.create().show();
                } else
                {
                    needPayMoney = activity.needPayText.getText().toString().trim();
                    // A zero amount may appear with zero, one or two decimals after the currency
                    // character. All three spellings count as already paid.
                    if("\uFFE50".equals(needPayMoney) || "\uFFE50.0".equals(needPayMoney) || "\uFFE50.00".equals(needPayMoney))
                    {
                        ToastUtil.show(activity, "\u652F\u4ED8\u6210\u529F");
                        Intent it = new Intent(activity, OptionScucessActivity.class);
                        it.putExtra("title", "\u652F\u4ED8\u6210\u529F");
                        it.putExtra("sn", activity.orderNo);
                        it.putExtra("payment", (new StringBuilder()).append(activity.paymentType).toString());
                        it.putExtra("flag", 3);
                        it.putExtra("message", (new StringBuilder("\u60A8\u7684\u8BA2\u5355\u53F7(")).append(activity.orderNo).append(")\u5DF2\u652F\u4ED8\u6210\u529F\uFF0C\u8BF7\u5230\u4E2A\u4EBA\u4E2D\u5FC3\u6211\u7684\u8BA2\u5355\u67E5\u770B\uFF01").toString());
                        activity.startActivity(it);
                        activity.finish();
                    } else
                    if(activity.paymentType == 1)
                        activity.requestOrderCheck(activity.orderNo);
                    else
                    if(activity.paymentType == 2)
                        activity.payWithAlipay(activity.orderNo);
                    else
                    if(activity.paymentType == 3)
                        activity.payWithWeixin(activity.orderNo);
                }
            } else
            {
                ToastUtil.show(activity, info);
            }
            break;

        case 500: 
            ToastUtil.show(activity, info);
            break;
        }
    }

    final OrPreferBuyAddActivity activity;
}
