/*
 * Handles the server reply to a prepay request made by OrPayActivity. When the parsed status is 1,
 * the returned ServerWeiRsEntity is stored as weixinOrder and sendWeixinPayRequest is called. Any
 * other status shows a payment-failure toast. Both the success path and the failure path close the
 * activity's loading dialog if it is still showing.
 */
package com.beltator.mgolf.usercenter;

import android.widget.Toast;

import com.beltator.mgolf.wxapi.JsonParser;
import com.beltator.mgolf.wxapi.ServerWeiRsEntity;

import java.util.HashMap;

import net.tsz.afinal.http.AjaxCallBack;

class OrPayWxCallback extends AjaxCallBack<String> {
	final OrPayActivity activity;

	OrPayWxCallback(OrPayActivity paramOrPayActivity){
		activity = paramOrPayActivity;
	}
	@Override
	public void onSuccess(String response) {
		super.onSuccess(response);
		try {
			JsonParser localJsonParser = new JsonParser();
			HashMap<String, Object> result = localJsonParser.parseResponse(response);
			Integer status = (Integer) result.get("status");
			if (status == 1) {
				activity.weixinOrder = (ServerWeiRsEntity) result.get("serverWeiRsEntity");
				activity.sendWeixinPayRequest();
			}else{
				Toast.makeText(activity, "支付失败", 5000).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This check sits after the try block, so the dialog closes even when parsing throws.
		if(activity.loadingDialog.isShowing()){
			activity.loadingDialog.cancel();
		}
	}
	/*
	 * (non-Javadoc)
	 * @see net.tsz.afinal.http.AjaxCallBack#onFailure(java.lang.Throwable, int, java.lang.String)
	 */
	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		if(activity.loadingDialog.isShowing()){
			activity.loadingDialog.cancel();
		}
	}
}
