/*
 * Handles the WeChat prepay response. It parses the JSON, and on status 1 stores the prepay entity
 * on the activity and sends the pay request; otherwise it toasts a failure. The pay dialog is
 * closed after success, failure or exception.
 */
package com.beltator.mgolf.usercenter;

import android.widget.Toast;

import com.beltator.mgolf.wxapi.JsonParser;
import com.beltator.mgolf.wxapi.ServerWeiRsEntity;

import java.util.HashMap;

import net.tsz.afinal.http.AjaxCallBack;

class OrBallWeiCallback extends AjaxCallBack<String> {
	OrBallWeiCallback(OrBallUpdateActivity a) {
		activity=a;
	}

	final OrBallUpdateActivity activity;
	@Override
	public void onSuccess(String json) {

		super.onSuccess(json);
		try {
			HashMap<String, Object> dataModel = new JsonParser().parseResponse(json);
			// The cast to Integer throws if status is missing or of another type, and that
			// exception is only printed.
			int info = (Integer) dataModel.get("status");
			if (info == 1) {
				activity.prepayInfo = (ServerWeiRsEntity) dataModel
						.get("serverWeiRsEntity");
				activity.sendWeixinPayRequest();
			}else{
				Toast.makeText(activity, "支付失败", 5000).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This check runs after the try, so the dialog closes even when parsing threw.
		if (activity.payDialog.isShowing()) {
			activity.payDialog.cancel();
		}

	}

	@Override
	public void onFailure(Throwable t, int strCode, String strMsg) {
		super.onFailure(t, strCode, strMsg);

		if (activity.payDialog.isShowing()) {
			activity.payDialog.cancel();
		}
	}

}
