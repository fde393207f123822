/*
 * Handles a payment-failed reply on the UnionPay result screen. When the integer "status" is not
 * 1, it fills the title, tip, message and icon with the failure state, quotes the order number and
 * toasts "支付失败". Status 1 leaves the views as they are.
 */
package com.beltator.mgolf.member;

import com.beltator.mgolf.R;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.ToastUtil;

class OptForUnionPayFailedCallback extends AjaxCallBack<String>{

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
				activity.tipView.setText("支付失败");
				activity.messageView.setText("您的订单号(" + activity.orderSn + ")已支付失败。");
				activity.statusIcon.setImageResource(R.drawable.bg_option_fial_icon);
				ToastUtil.show(activity, "支付失败");
			}
			// Closes the dialog for any parsed status, failed or not.
			if(activity.loadingDialog.isShowing()){
				activity.loadingDialog.cancel();
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}

	OptForUnionPayFailedCallback(OptForUnionRsOpenMemberActivity optforunionrsopenmemberactivity) {
		activity = optforunionrsopenmemberactivity;
	}
}
