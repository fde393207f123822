/*
 * Handles the order-update response on the UI thread. It closes the pay dialog first, then reads
 * the status and info from the result map. Status "1" either finishes the flow at zero due or
 * starts the payment step chosen by payType, while other outcomes show a toast.
 */
package com.beltator.mgolf.usercenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class OrBallResultHandler extends Handler {
	OrBallResultHandler(OrBallUpdateActivity acti){
		activity=acti;
	}
	final OrBallUpdateActivity activity;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The pay dialog is closed before the switch, so it goes away on timeout, failure and
		// success alike.
		activity.payDialog.cancel();
		HashMap<String, String> params = (HashMap<String, String>) msg.obj;
		// 超时和失败的消息不带结果
		String info = params == null ? null : params.get("status");
		String message = params == null ? null : params.get("info");
		switch (msg.what) {
		case -1:
			ToastUtil.show(activity, "连接超时！");
			break;
		case 500:
			// For 500 the toast text is the map's info value, which is null when obj carried no
			// map.
			ToastUtil.show(activity, message);
			break;
		case 200:
			if (info.equals("1")) {
				String temp = activity.needPayView.getText().toString().trim();
				// A due amount shown as ￥0, ￥0.0 or ￥0.00 opens the success screen directly; ￥0.5
				// instead falls through to the pay-type step.
				if (("￥0").equals(temp) || ("￥0.0").equals(temp)
						|| ("￥0.00").equals(temp)) {
					ToastUtil.show(activity, "支付成功");
					Intent intent = new Intent(activity,
							OptionballUpResScuActivity.class);
					intent.putExtra("title", "支付成功");
					intent.putExtra("sn", activity.orderId);
					intent.putExtra("payment", String.valueOf(activity.payType));
					intent.putExtra("flag", activity.flag);
					intent.putExtra("message", "您的订单号("+activity.orderId+")已支付成功，请到个人中心我的订单查看！");
					activity.startActivity(intent);
					activity.finish();
				} else {
					// payType 1 calls requestOrderUpdate, 2 calls payByAlipay and 3 calls
					// payByWeixin, each with the order id; any other value does nothing.
					if (activity.payType == 1) {
						activity.requestOrderUpdate(activity.orderId);
					} else if (activity.payType == 2) {
						activity.payByAlipay(activity.orderId);
					} else if (activity.payType == 3) {
						activity.payByWeixin(activity.orderId);
					}
				}
			} else {
				ToastUtil.show(activity, message);
			}
			break;

		default:
			break;
		}
	}
}
