/*
 * Handles the prepay reply for OrPracBallAddActivity. When the parsed status is 1, it keeps the
 * returned ServerWeiRsEntity as wxPrepayEntity and calls sendWeixinPayRequest. Any other status
 * toasts a payment failure, and exceptions are printed rather than shown.
 */
package com.beltator.mgolf.usercenter;

import android.widget.Toast;

import com.beltator.mgolf.wxapi.JsonParser;
import com.beltator.mgolf.wxapi.ServerWeiRsEntity;

import java.util.HashMap;

import net.tsz.afinal.http.AjaxCallBack;

class OrPracBallAddWxCallback extends AjaxCallBack<String> {
	final OrPracBallAddActivity activity;

	OrPracBallAddWxCallback(OrPracBallAddActivity paramOrPracBallAddActivity) {
		activity = paramOrPracBallAddActivity; 
	}
	@Override
	public void onSuccess(String str) {
		super.onSuccess(str);
		try {
			JsonParser parser = new JsonParser();
			HashMap<String,Object> objs = parser.parseResponse(str);
			Integer status = (Integer) objs.get("status");
			if (status == 1) {
				activity.wxPrepayEntity = (ServerWeiRsEntity) objs.get("serverWeiRsEntity");
				activity.sendWeixinPayRequest();
			}else{
				Toast.makeText(activity, "支付失败", 5000).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This check sits after the try block, so the loading dialog closes even if parsing
		// throws; onFailure closes it too.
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
