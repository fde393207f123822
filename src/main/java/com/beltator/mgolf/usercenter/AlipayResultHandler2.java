/*
 * Turns an Alipay result string, delivered as a Message, into a result screen for the order held
 * by OrPayActivity. It cuts the status code out of the result text and maps it to success, failure
 * or cancellation. Each branch opens OptionScucessActivity with the order number, activity flag
 * and a message, adds recharge routing extras when the payment came from RechargeActivity, and
 * then finishes the activity. The switch handles only message codes 1 and 2.
 */
package com.beltator.mgolf.usercenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.pay.PayResult;

class AlipayResultHandler2 extends Handler {
	final OrPayActivity activity;
	private final String orderSn;

	AlipayResultHandler2(OrPayActivity activity, String orderSn) {
		this.activity = activity;
		this.orderSn = orderSn;
	}

	@Override
	public void handleMessage(Message msg) {
		// PayResult is built before the switch, so it runs for every message, including codes the
		// switch ignores.
		PayResult payResult = new PayResult((String) msg.obj);
		switch (msg.what) {
		case 1: // 同步获得支付结果
		case 2:
			String resultText = payResult.result.toString();
			// Keeps the text before the first semicolon and strips the braces and the prefix; e.g.
			// "resultStatus={9000};memo=..." gives "9000".
			String resultStatus = resultText.split(";")[0].replace("{", "").replace("}", "").replace("resultStatus=", "");
			if (resultStatus.equals("9000")) { // 支付成功
				Intent intent = new Intent(activity, OptionScucessActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("title", "支付成功");
				intent.putExtra("sn", orderSn);
				// Only the success screen receives the payment method.
				intent.putExtra("payment", activity.paymentMethod);
				intent.putExtra("flag", activity.flag);
				intent.putExtra("message", "您的订单号(" + orderSn + ")已支付成功，请到个人中心我的订单查看！");/*添加支付成功显示信息*/
				if(RechargeActivity.class.getSimpleName().equals(activity.sourceActivity)) { // 充值
					intent.putExtra("from", RechargeActivity.class.getSimpleName());
					intent.putExtra("totype", UserCenterActivity.class.getSimpleName());
				}
				activity.startActivity(intent);
				activity.finish();
			} else {
				// Any other status, including an empty string, falls through to the cancelled
				// screen.
				if (resultStatus.equals("4000") || resultStatus.equals("4003") || resultStatus.equals("4006") || resultStatus.equals("6000")) { // 支付失败
					Intent intent = new Intent(activity, OptionScucessActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("title", "支付失败");
					intent.putExtra("sn", orderSn);
					intent.putExtra("flag", activity.flag);
					intent.putExtra("message", "您的订单号(" + orderSn + ")已支付失败。");/*添加支付失败显示信息*/
					if(RechargeActivity.class.getSimpleName().equals(activity.sourceActivity)) { // 充值
						intent.putExtra("from", RechargeActivity.class.getSimpleName());
						intent.putExtra("totype", UserCenterActivity.class.getSimpleName());
					}
					activity.startActivity(intent);
					activity.finish();
				} else { // 取消支付
					Intent intent = new Intent(activity, OptionScucessActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("title", "支付已取消");
					intent.putExtra("sn", orderSn);
					intent.putExtra("flag", activity.flag);
					intent.putExtra("message", "您的订单号(" + orderSn + ")已取消支付。");/*添加取消支付显示信息*/
					if(RechargeActivity.class.getSimpleName().equals(activity.sourceActivity)) { // 充值
						intent.putExtra("from", RechargeActivity.class.getSimpleName());
						intent.putExtra("totype", UserCenterActivity.class.getSimpleName());
					}
					activity.startActivity(intent);
					activity.finish();
				}
			}
			break;
		}
	}
}
