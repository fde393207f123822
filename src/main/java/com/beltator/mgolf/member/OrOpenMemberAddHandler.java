/*
 * Processes the order-number result posted by a background order request. Code 200 with status "1"
 * stores the "sn" order number, and an empty one opens an error dialog. Otherwise the trimmed
 * amount-due text decides the path: zero goes straight to the success screen and closes the order
 * screen, and anything else starts the payment method chosen by payType. Failure codes show
 * toasts, and each message first cancels the dialog.
 */
package com.beltator.mgolf.member;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class OrOpenMemberAddHandler extends Handler{
	final OrOpenMemberAddActivity activity;
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		activity.dialog.cancel();
		@SuppressWarnings("unchecked")
		HashMap<String,Object> maps = (HashMap<String, Object>) msg.obj;
		//超时和异常消息不带结果
		String status = maps == null ? null : (String) maps.get("status");
		String info   = maps == null ? null : (String) maps.get("info");
		switch (msg.what) {
		case 200:
			if(status.equals("1")){
				//申请订单号成功
				activity.orderNo = (String) maps.get("sn");
				// Null and "" are both treated as a failed request and answered with a retry
				// prompt.
				if(activity.orderNo == null || activity.orderNo.length() == 0){
					//弹出对应错误框
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle("错误提示");
					builder.setMessage("网络连接失败,请重试!");
					builder.setNegativeButton("确定", new OrOpenMemberAddErrorDismissListener(this));
					Dialog dialog = builder.create();
					dialog.show();
				}else{
					String needPay = activity.needPayText.getText().toString().trim();
					// Zero is matched as text, so only "￥0", "￥0.0" and "￥0.00" count. Example:
					// "￥0.00" skips payment and opens the success screen, while "￥0.01" or
					// "￥0.000" goes on to payment.
					if("￥0".equals(needPay) || "￥0.0".equals(needPay) || "￥0.00".equals(needPay)){
						ToastUtil.show(activity, "支付成功");
						// The extras carry the order number, the payment type as a string, the
						// origin, the practice data and the contact fields to the success screen.
						Intent intent = new Intent(activity,OptionScucessOpenMemberActivity.class);
						intent.putExtra("title", "支付成功");
						intent.putExtra("sn",activity.orderNo);
						intent.putExtra("payment", activity.payType+"");
						intent.putExtra("from", activity.from);
						intent.putExtra("rgid", activity.rgid);
						intent.putExtra("message", "您的订单号("+ activity.orderNo +")已支付成功，请到个人中心的会员中心查看！");
						intent.putExtra("pracDistriEntity", activity.pracDistriEntity);
						intent.putExtra("feecount", activity.feeCount);
						intent.putExtra("cusname", activity.cusName);
						intent.putExtra("mobile", activity.mobile);
						activity.startActivity(intent);
						// Finishing removes the order screen, so going back from the success
						// screen does not return to it.
						activity.finish();
					}else{
						// payType 1 runs submitUnionOrder, 2 runs payWithAlipay and 3 runs
						// payWithWeixin; any other value starts no payment.
						if(activity.payType == 1){
							activity.submitUnionOrder(activity.orderNo);
						}else if(activity.payType == 2){
							activity.payWithAlipay(activity.orderNo);
						}else if(activity.payType == 3){
							activity.payWithWeixin(activity.orderNo);
						}
					}
				}
			}else{
				//订单号错误
				ToastUtil.show(activity, info);
			}
			break;
		case 500:
			//错误码
			ToastUtil.show(activity, info);
			break;
		case -1:
			//连接超时
			ToastUtil.show(activity, "连接超时！");
			break;
		default:
			break;
		}
	}
	
	OrOpenMemberAddHandler(OrOpenMemberAddActivity orOpenMemberAddActivity) {
		activity = orOpenMemberAddActivity;
	}
}
