/*
 * Handles the order-creation reply on the main thread. With code 200 and status "1", it stores the
 * returned sn as the order number. It then goes straight to the success screen when nothing is
 * left to pay, or otherwise starts the payment chosen by paymentType. Any other status toasts the
 * server's info message.
 */
package com.beltator.mgolf.usercenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;

class OrPracBallAddResultHandler extends Handler {
	final OrPracBallAddActivity activity;

	OrPracBallAddResultHandler(OrPracBallAddActivity paramOrPracBallAddActivity) {
		activity = paramOrPracBallAddActivity; 
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
    	activity.loadingDialog.cancel();
    	@SuppressWarnings("unchecked")
		HashMap<String,Object> obj = (HashMap<String, Object>) msg.obj;
    	// Both values stay null when the thread sent no map, as in the -1 and 500 cases.
    	String status = obj != null ? (String) obj.get("status") : null;
    	String info = obj != null ? (String) obj.get("info") : null;
		switch (msg.what) {// 不同的消息返回值进行不同的处理
		case 200:
			if(status.equals("1")){
    			activity.orderNo = (String) obj.get("sn");
    			// A missing or empty sn shows a retry alert and returns, so no payment starts.
    			if(activity.orderNo==null||activity.orderNo.length()==0){
    				AlertDialog.Builder alert = new AlertDialog.Builder(activity);
    				alert.setTitle("错误提示");
    				alert.setMessage("网络连接失败,请重试!");
    				alert.setNegativeButton("确定", new OrPracBallAddResultDismissListener(this));
    				alert.create().show();
    				return;
    			}
				String residue = activity.needPayView.getText().toString().trim();
				// The amount left to pay is compared as text against three spellings of zero after
				// the currency sign; any other text goes on to payment.
				if("\uFFE50".equals(residue)||"\uFFE50.0".equals(residue)||"\uFFE50.00".equals(residue)){
					ToastUtil.show(activity, "支付成功");
					Intent intent = new Intent(activity,OptionScucessActivity.class);
					intent.putExtra("title", "支付成功");
                    intent.putExtra("sn", activity.orderNo);
                    intent.putExtra("payment", activity.paymentType+"");
                    intent.putExtra("flag", 1);
                    intent.putExtra("message", "您的订单号("+activity.orderNo+")已支付成功，请到个人中心我的订单查看！");
    				activity.startActivity(intent);
    				activity.finish();
				}else{
					// paymentType 1, 2 and 3 select postPayRequest, payByAlipay and payWeixin
					// respectively, and any other value starts nothing here.
					if(activity.paymentType==1){
						activity.postPayRequest(activity.orderNo);
					}else if(activity.paymentType==2){
						activity.payByAlipay(activity.orderNo);
					}else if(activity.paymentType==3){
						activity.payWeixin(activity.orderNo);
					}
				}
			}else{
				ToastUtil.show(activity, info);
			}
			break;
		case -1:
			ToastUtil.show(activity, "连接超时！");
			break;
		case 500:
			ToastUtil.show(activity, info);
			break;
		default:
			break;
		}
	}
}
