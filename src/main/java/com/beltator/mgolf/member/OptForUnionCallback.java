/*
 * Handles a status reply on the UnionPay result screen. A reply whose integer "status" is not 1
 * shows the server's "info" text as a toast, and status 1 changes nothing visible. The loading
 * dialog is closed after success, failure or a parse error.
 */
package com.beltator.mgolf.member;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.ToastUtil;

class OptForUnionCallback extends AjaxCallBack<String>{

	final OptForUnionRsOpenMemberActivity activity;
	
	@Override
	public void onSuccess(String s) {
		super.onSuccess(s);
		try {
			JSONObject resObject = new JSONObject(s);
			// getInt also accepts a numeric string such as "1"; a missing or non-numeric value
			// throws and goes to the catch below.
			int status = resObject.getInt("status");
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

	OptForUnionCallback(OptForUnionRsOpenMemberActivity optforunionrsopenmemberactivity) {
		activity = optforunionrsopenmemberactivity;
	}
}
