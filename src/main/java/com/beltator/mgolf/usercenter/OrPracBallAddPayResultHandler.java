/*
 * Turns the AliPay result posted by the pay thread into a result screen. For what 1 or 2, it wraps
 * msg.obj in PayResult and extracts the resultStatus code. It then opens OptionScucessActivity
 * with a success, failure or cancelled title and the order number, and finishes the current
 * activity.
 */
package com.beltator.mgolf.usercenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.pay.PayResult;

class OrPracBallAddPayResultHandler extends Handler {
	final OrPracBallAddActivity activity;
	private final String orderSn;
	OrPracBallAddPayResultHandler(OrPracBallAddActivity paramOrPracBallAddActivity,String paramString){
		activity = paramOrPracBallAddActivity; 
		orderSn = paramString;
	}
	@Override
	public void handleMessage(Message msg) {
		PayResult mResult = new PayResult((String) msg.obj);
		switch (msg.what) {
		case 1:
		case 2: {
			// Example: a result beginning "resultStatus={9000};" gives keys[0]
			// "resultStatus={9000}", which the three replace calls reduce to "9000".
			String[] keys = mResult.result.toString().split(";");
			String status = keys[0];
			status = status.replace("{", "");
			status = status.replace("}", "");
			status = status.replace("resultStatus=", "");
			if (status.equals("9000")) {
				Intent intent = new Intent(activity,OptionScucessActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("title", "支付成功");
				intent.putExtra("sn", orderSn);
				// Only the success screen receives the payment type.
				intent.putExtra("payment", activity.paymentType+"");
				intent.putExtra("flag", 1);
				intent.putExtra("message", "您的订单号("+orderSn+")已支付成功，请到个人中心我的订单查看！");
				activity.startActivity(intent);
				activity.finish();
			} else if(status.equals("4000")||status.equals("4003")
					||status.equals("4006")||status.equals("6000")){
				Intent intent = new Intent(activity,OptionScucessActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("title", "支付失败");
				intent.putExtra("sn", orderSn);
				intent.putExtra("flag", 1);
				intent.putExtra("message", "您的订单号("+orderSn+")已支付失败。");
				activity.startActivity(intent);
				activity.finish();
			} else {
				Intent intent = new Intent(activity,OptionScucessActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("title", "支付已取消");
				intent.putExtra("sn", orderSn);
				intent.putExtra("flag", 1);
				intent.putExtra("message", "您的订单号("+orderSn+")已取消支付。");
				activity.startActivity(intent);
				activity.finish();
			}
			break;
		}
		}
	}
}
