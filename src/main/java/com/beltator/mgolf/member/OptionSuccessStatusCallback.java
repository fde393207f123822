/*
 * Handles a status reply on the success screen OptionScucessOpenMemberActivity. A numeric "status"
 * other than 1 shows the server's "info" text as a toast, and status 1 is silent. Success, failure
 * and malformed replies all end with the loading dialog closed.
 */
package com.beltator.mgolf.member;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.ToastUtil;

class OptionSuccessStatusCallback extends AjaxCallBack<String>{

	final OptionScucessOpenMemberActivity activity;
	
	@Override
	public void onSuccess(String s) {
		super.onSuccess(s);
		try {
			JSONObject resObject = new JSONObject(s);
			int status = resObject.getInt("status");
			// Read even for status 1, so a missing "info" key lands in the catch and is only
			// logged.
			String info = resObject.getString("info");
			if(status != 1){
				ToastUtil.show(activity, info);
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		if(activity.loadingDialog.isShowing()){
			activity.loadingDialog.cancel();
		}
	}

	@Override
	public void onFailure(Throwable throwable, int i, String s) {
		super.onFailure(throwable, i, s);
		if(activity.loadingDialog.isShowing()){
			activity.loadingDialog.cancel();
		}
	}

	OptionSuccessStatusCallback(OptionScucessOpenMemberActivity optionscucessopenmemberactivity) {
		activity = optionscucessopenmemberactivity;
	}
	
}
