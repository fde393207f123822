/*
 * Turns the Alipay result string posted to the main thread into a move to the payment result
 * screen. Messages with what 1 or 2 have their status code pulled from the result text. Success, a
 * fixed set of failure codes and every other code each open the result activity with CLEAR_TOP, a
 * matching title and message and flag 2, and then finish the order activity.
 */
package com.beltator.mgolf.usercenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.pay.PayResult;

/**
 * 支付宝支付结果处理
 */
class AlipayResultHandler extends Handler {

    private final OrBallGPAddActivity activity;

    private final String orderSn;// 订单号

    AlipayResultHandler(OrBallGPAddActivity activity, String orderSn) {
        this.activity = activity;
        this.orderSn = orderSn;
    }

    @Override
    public void handleMessage(Message msg) {
        // PayResult is built before the switch, so msg.obj must be a String for every message this
        // handler receives.
        PayResult payResult = new PayResult((String) msg.obj);
        switch (msg.what) {
        case 1:
        case 2:
            String resultInfo = payResult.result.toString();
            String[] rInfo = resultInfo.split(";");
            // The status is the first ';'-separated segment with its braces and key stripped, e.g.
            // resultStatus={9000} becomes 9000.
            String status = rInfo[0].replace("{", "").replace("}", "").replace("resultStatus=", "");
            if (status.equals("9000")) {// 支付成功
                Intent payIntent = new Intent(activity, OptionScucessActivity.class);// 跳转到支付结果页面
                payIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                payIntent.putExtra("title", "支付成功");
                payIntent.putExtra("sn", orderSn);
                // Only the success branch passes the payment method, converted to a string.
                payIntent.putExtra("payment", activity.payment + "");
                payIntent.putExtra("flag", 2);
                payIntent.putExtra("message", "您的订单号(" + orderSn + ")已支付成功，请到个人中心我的订单查看！");
                activity.startActivity(payIntent);
                activity.finish();
            } else {
                if (status.equals("4000") || status.equals("4003") || status.equals("4006")
                        || status.equals("6000")) {// 支付失败
                    Intent payIntent = new Intent(activity, OptionScucessActivity.class);// 跳转到支付结果页面
                    payIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    payIntent.putExtra("title", "支付失败");
                    payIntent.putExtra("sn", orderSn);
                    payIntent.putExtra("flag", 2);// 用来判断跳转过来的类型
                    payIntent.putExtra("message", "您的订单号(" + orderSn + ")已支付失败。");
                    activity.startActivity(payIntent);
                    activity.finish();
                } else {// 支付取消
                    Intent payIntent = new Intent(activity, OptionScucessActivity.class);// 跳转到支付结果页面
                    payIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    payIntent.putExtra("title", "支付已取消");
                    payIntent.putExtra("sn", orderSn);
                    payIntent.putExtra("flag", 2);// 用来判断跳转过来的类型
                    payIntent.putExtra("message", "您的订单号(" + orderSn + ")已取消支付。");
                    activity.startActivity(payIntent);
                    activity.finish();
                }
            }
            break;
        }
    }
}
