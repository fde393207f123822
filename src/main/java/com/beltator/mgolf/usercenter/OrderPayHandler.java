/*
 * Handles the reply to the order request on the main thread: on success it stores the order number
 * and either completes a zero-amount order at once or hands the order to the chosen payment path.
 * The progress dialog is cancelled first for every message. Payment codes 1, 2 and 3 route to
 * checkOrderPayment, Alipay and WeChat; any other value, such as 4, starts nothing here.
 */
package com.beltator.mgolf.usercenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class OrderPayHandler extends Handler {

    private final OrBallGPAddActivity activity;

    OrderPayHandler(OrBallGPAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.progressDialog.cancel();
        @SuppressWarnings("unchecked")
        HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
        // 超时或失败的消息不带数据
        String status = result == null ? null : (String) result.get("status");
        String info = result == null ? null : (String) result.get("info");
        switch (msg.what) {
        case 200:
            // A 200 message must carry a status, since status is null only for messages without
            // data.
            if (status.equals("1")) {
                activity.orderId = (String) result.get("sn");
                // A success reply without an order number is treated as a network failure.
                if (activity.orderId == null || activity.orderId.length() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("错误提示");
                    builder.setMessage("网络连接失败,请重试!");
                    builder.setNegativeButton("确定", new ErrorDismissListener(this));
                    builder.create().show();
                } else {
                    String needpay = activity.needPayView.getText().toString().trim();// 需要支付金额
                    // Only these exact strings count as nothing to pay; e.g. ￥0.000 or ￥ 0 falls
                    // through to the payment branch.
                    if ("￥0".equals(needpay) || "￥0.0".equals(needpay) || "￥0.00".equals(needpay)) {
                        ToastUtil.show(activity, "支付成功");
                        Intent sucIntent = new Intent(activity, OptionScucessActivity.class);
                        sucIntent.putExtra("title", "支付成功");
                        sucIntent.putExtra("sn", activity.orderId);// 订单编号
                        sucIntent.putExtra("flag", 2);// 用来判断跳转过来的类型
                        sucIntent.putExtra("payment", activity.payment + "");// 支付方式
                        sucIntent.putExtra("message", "您的订单号(" + activity.orderId
                                + ")已支付成功，请到个人中心我的订单查看！");
                        activity.startActivity(sucIntent);
                        activity.finish();
                    } else {// 需要支付其他费用
                        // Balance payment with a remainder goes through checkOrderPayment with the
                        // new order number.
                        if (activity.payment == 1) {
                            activity.checkOrderPayment(activity.orderId);
                        } else if (activity.payment == 2) {// 支付宝支付
                            activity.payWithAlipay(activity.orderId);
                        } else if (activity.payment == 3) {// 微信支付
                            activity.payWithWeixin(activity.orderId);
                        }
                    }
                }
            } else {
                ToastUtil.show(activity, info);
            }
            break;
        case 500:
            ToastUtil.show(activity, info);
            break;
        case -1:
            ToastUtil.show(activity, "连接超时！");
            break;
        }
    }
}
