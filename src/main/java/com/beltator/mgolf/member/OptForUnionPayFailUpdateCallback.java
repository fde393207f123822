/*
 * Handles the payment-failure update reply on the UnionPay result screen. A status other than 1
 * switches the title, tip and icon to the failure state and quotes the order number. The whole
 * reply object is then passed to handleRedPack, whatever the status, and the loading dialog is
 * closed at the end.
 */
package com.beltator.mgolf.member;

import com.beltator.mgolf.R;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

import com.beltator.mgolf.util.ErrorLogger;

class OptForUnionPayFailUpdateCallback extends AjaxCallBack<String>{

	final OptForUnionRsOpenMemberActivity activity;
	
	@Override
	public void onSuccess(String s) {
		super.onSuccess(s);
		try {
			JSONObject resObject = new JSONObject(s);
			int status = resObject.getInt("status");
			resObject.getString("info");
			if(status != 1){
				activity.titleView.setText("支付失败");
				activity.tipView.setText("你的订单(" + activity.orderSn + ")支付失败，请联系工作人员，确认订单!");
				activity.statusIcon.setImageResource(R.drawable.bg_option_fial_icon);
				if(activity.loadingDialog.isShowing()){
					activity.loadingDialog.cancel();
				}
			}
			// Reached for every parsed status, after any failure views have been set.
			activity.handleRedPack(resObject);
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		// The isShowing check makes this harmless when the failure branch has already closed the
		// dialog.
		if(activity.loadingDialog.isShowing()){
			activity.loadingDialog.cancel();
		}
	}

	OptForUnionPayFailUpdateCallback(OptForUnionRsOpenMemberActivity optforunionrsopenmemberactivity) {
		activity = optforunionrsopenmemberactivity;
	}
}
