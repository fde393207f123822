/*
 * Handles a payment-failure reply on the success screen OptionScucessOpenMemberActivity. When
 * status is not 1, the screen is rewritten as a failure with the order number and the server's
 * "info" is toasted. Every parsed reply then goes to handleRedPack, and the loading dialog is
 * closed whether parsing succeeds or not.
 */
package com.beltator.mgolf.member;

import com.beltator.mgolf.R;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.ToastUtil;

class OptionSuccessPayFailCallback extends AjaxCallBack<String>{

	final OptionScucessOpenMemberActivity activity;
	
	@Override
	public void onSuccess(String s) {
		super.onSuccess(s);
		try {
			JSONObject resObject = new JSONObject(s);
			int status = resObject.getInt("status");
			// Read before the status test, so a reply without "info" throws even when status is 1
			// and skips handleRedPack.
			String info = resObject.getString("info");
			if(status != 1){
				activity.titleView.setText("支付失败");
				activity.tipView.setText("支付失败");
				activity.messageView.setText("你的订单(" + activity.orderSn + ")支付失败，请联系工作人员，确认订单!");
				activity.statusIcon.setImageResource(R.drawable.bg_option_fial_icon);
				if(activity.loadingDialog.isShowing()){
					activity.loadingDialog.cancel();
				}
				ToastUtil.show(activity, info);
			}
			activity.handleRedPack(resObject);
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		if(activity.loadingDialog.isShowing()){
			activity.loadingDialog.cancel();
		}
	}

	OptionSuccessPayFailCallback(OptionScucessOpenMemberActivity optionscucessopenmemberactivity) {
		activity = optionscucessopenmemberactivity;
	}
	
}
