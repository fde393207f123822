/*
 * Turns a posted payment result string into a result screen. For what 1 or 2 it extracts a status
 * code, and the code picks success, failure or cancelled. Each outcome opens the same result
 * activity with the order number, flag 4 and a message, then finishes the current activity. Other
 * what values are ignored.
 */
package com.beltator.mgolf.usercenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.pay.PayResult;

class EventPayResultHandler extends Handler {
	final OrEventAddActivity activity;
	private final String orderSn;

	EventPayResultHandler(OrEventAddActivity a, String sn) {
		activity = a;
		this.orderSn = sn;
	}

	@Override
	public void handleMessage(Message msg) {
		// The result string is wrapped before the switch, so obj must be a String for any what
		// value.
		PayResult payResult = new PayResult((String) msg.obj);

		switch (msg.what) {
		case 1:
		case 2:
			// Keeps the text before the first semicolon and strips the braces and key; for example
			// "resultStatus={9000};memo={}" becomes "9000".
			String resultStatus = payResult.result.toString().split(";")[0]
					.replace("{", "").replace("}", "").replace("resultStatus=", "");

			if (resultStatus.equals("9000")) {// 支付成功
				Intent scuIntent = new Intent(activity,
						OptionScucessActivity.class);
				// CLEAR_TOP means that if the result activity is already in the task, the
				// activities above it are closed instead of a new copy being stacked.
				scuIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				scuIntent.putExtra("title", "支付成功");
				scuIntent.putExtra("sn", orderSn);
				// Only the success outcome passes a payment extra, taken from the activity's
				// payment field.
				scuIntent.putExtra("payment", String.valueOf(activity.payment));
				scuIntent.putExtra("flag", 4);
				scuIntent.putExtra("message", "您的订单号("+orderSn+")已支付成功，请到个人中心我的订单查看！");
				activity.startActivity(scuIntent);
				activity.finish();
			} else {
				// 判断resultStatus 为非“9000”则代表可能支付失败
				if (resultStatus.equals("4000") || resultStatus.equals("4003")
						|| resultStatus.equals("4006")
						|| resultStatus.equals("6000")) {
					// 支付失败
					Intent errIntent = new Intent(activity,
							OptionScucessActivity.class);
					// Each outcome finishes the activity after starting the result screen, so back
					// navigation does not return to this form.
					errIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					errIntent.putExtra("title", "支付失败");
					errIntent.putExtra("sn", orderSn);
					errIntent.putExtra("flag", 4);
					errIntent.putExtra("message", "您的订单号("+orderSn+")已支付失败。");
					activity.startActivity(errIntent);
					activity.finish();
				} else {
					// 已取消支付
					Intent canIntent = new Intent(activity,
							OptionScucessActivity.class);
					// Any status other than 9000 or the four failure codes, an empty string
					// included, is treated as cancelled.
					canIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					canIntent.putExtra("title", "支付已取消");
					canIntent.putExtra("sn", orderSn);
					canIntent.putExtra("flag", 4);
					canIntent.putExtra("message", "您的订单号("+orderSn+")已取消支付。");
					activity.startActivity(canIntent);
					activity.finish();
				}
			}
			break;
		}
	}
}
