/*
 * Handles the server reply to a WeChat prepay request for an event order. On status 1 it stores
 * the parsed prepay entity on the activity and sends the WeChat pay request; otherwise it shows a
 * failure toast. The progress dialog is cancelled after both success and failure.
 */
package com.beltator.mgolf.usercenter;

import android.widget.Toast;

import com.beltator.mgolf.wxapi.JsonParser;
import com.beltator.mgolf.wxapi.ServerWeiRsEntity;

import java.util.HashMap;

import net.tsz.afinal.http.AjaxCallBack;

class EventPayCallback extends AjaxCallBack<String> {
	final OrEventAddActivity activity;
	
	EventPayCallback(OrEventAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(final String html) {
		super.onSuccess(html);
		try {
			HashMap<String, Object> map = new JsonParser().parseResponse(html);
			// A missing or non-Integer status throws here and is only printed, so no toast
			// appears.
			int status = ((Integer) map.get("status")).intValue();
			if (status == 1) {
				activity.wxPrepayInfo = (ServerWeiRsEntity) map.get("serverWeiRsEntity");
				activity.sendWxPayRequest();
			} else {
				Toast.makeText(activity, "支付失败", 5000).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs after the try block, so the dialog also closes when parsing fails.
		if (activity.dialog.isShowing()) {
			activity.dialog.cancel();
		}
	}
	
	@Override
	public void onFailure(Throwable t, int code, String msg) {
		super.onFailure(t, code, msg);
		if (activity.dialog.isShowing()) {
			activity.dialog.cancel();
		}
	}
}
