/*
 * Maps a posted payment result string to a result screen. For what 1 or 2 it takes the leading
 * status code and opens the ball result activity as success, failure or cancelled, passing the
 * order number and a message. The current activity then finishes. Other what values are ignored.
 */
package com.beltator.mgolf.usercenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.pay.PayResult;

class OrBallPayResultHandler extends Handler {
	final OrBallUpdateActivity activity;
	private final String orderSn;

	OrBallPayResultHandler(OrBallUpdateActivity a,String sn) {
		activity=a;
		this.orderSn=sn;
	}

	@Override
	public void handleMessage(Message msg) {
		// obj must be a String, because it is wrapped before what is checked.
		PayResult payResult = new PayResult((String) msg.obj);

		switch (msg.what) {
		case 1:
		case 2:
			// 判断resultStatus 为“9000”则代表支付成功
			String resultStatus = payResult.result.toString().split(";")[0]
					.replace("{", "").replace("}", "")
					.replace("resultStatus=", "");

			if (resultStatus.equals("9000")) {//支付成功
				// CLEAR_TOP reuses an existing result activity in the task by closing everything
				// above it.
				Intent scuIntent = new Intent(activity,OptionballUpResScuActivity.class);
				scuIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				scuIntent.putExtra("title", "支付成功");
				scuIntent.putExtra("sn", orderSn);
				// Only the success screen receives a payment extra, set to the activity's payType
				// number.
				scuIntent.putExtra("payment", String.valueOf(activity.payType));
				scuIntent.putExtra("message", "您的订单号("+orderSn+")已支付成功，请到个人中心我的订单查看！");
				activity.startActivity(scuIntent);
				activity.finish();
			} else {
				// 判断resultStatus 为非“9000”则代表可能支付失败
				if (resultStatus.equals("4000")||resultStatus.equals("4003")
						||resultStatus.equals("4006")||resultStatus.equals("6000")) {
					//支付失败
					Intent errIntent = new Intent(activity,OptionballUpResScuActivity.class);
					errIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					errIntent.putExtra("title", "支付失败");
					errIntent.putExtra("sn", orderSn);
					errIntent.putExtra("message", "您的订单号("+orderSn+")已支付失败。");
					activity.startActivity(errIntent);
					activity.finish();
				} else {
					//已取消支付
					Intent canIntent = new Intent(activity,OptionballUpResScuActivity.class);
					canIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					canIntent.putExtra("title", "支付已取消");
					canIntent.putExtra("sn", orderSn);
					canIntent.putExtra("message", "您的订单号("+orderSn+")已取消支付。");
					activity.startActivity(canIntent);
					activity.finish();
				}
			}
			break;
		}
	}
}
