/*
 * Handles the order-creation result for OrEventAddActivity on the UI thread. On code 200 with
 * status "1" it stores the returned order number. An empty number raises an error alert, a zero
 * amount due goes straight to the success screen, and otherwise payment 1, 2 or 3 starts its pay
 * flow. Codes -1 and 500 only show a toast.
 */
package com.beltator.mgolf.usercenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class EventResultHandler extends Handler {
	final OrEventAddActivity activity;
	
	EventResultHandler(OrEventAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The progress dialog is cancelled before any branch runs, even for codes the switch
		// ignores.
		activity.dialog.cancel();
		HashMap<String, String> map = (HashMap<String, String>) msg.obj;
		// error messages carry no result map
		String status = map != null ? map.get("status") : null;
		String info = map != null ? map.get("info") : null;
		switch (msg.what) {
		case 200:
			if (status.equals("1")) {
				activity.orderNo = map.get("sn");
				if(activity.orderNo==null||activity.orderNo.length()==0) {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle("错误提示");
					builder.setMessage("网络连接失败,请重试!");
					// The alert's button only dismisses it, so orderNo stays null or empty.
					builder.setNegativeButton("确定", new EventDismissListener(this));
					builder.create().show();
				}else {
					String needPayText = activity.needpay.getText().toString().trim();
					// The amount due is compared as text, so only "￥0", "￥0.0" and "￥0.00" count
					// as zero; "￥0.000", or a value without the sign, goes on to payment.
					if("￥0".equals(needPayText)||"￥0.0".equals(needPayText)||"￥0.00".equals(needPayText)) {
						ToastUtil.show(activity, "支付成功");
						Intent intent = new Intent(activity, OptionScucessActivity.class);
						intent.putExtra("title", "支付成功");
						intent.putExtra("sn", activity.orderNo);
						// Any payment other than 1, 2 or 3 starts no payment.
						intent.putExtra("payment", activity.payment + "");
						intent.putExtra("flag", 4);
						intent.putExtra("message", "您的订单号(" + activity.orderNo + ")已支付成功，请到个人中心我的订单查看！");
						activity.startActivity(intent);
						activity.finish();
					}else {
						if(activity.payment == 1){
							activity.submitPayRequest(activity.orderNo);
						}else if(activity.payment == 2){
							activity.startAlipayPay(activity.orderNo);
						}else if(activity.payment == 3){
							activity.startWechatPay(activity.orderNo);
						}
					}
				}
			}else {
				ToastUtil.show(activity, info);
			}
			break;
		case -1:
			ToastUtil.show(activity, "连接超时！");
			break;
		case 500:
			ToastUtil.show(activity, info);
			break;
		}
	}
}
