/*
 * Handles the server reply that should carry a transaction number. UserApi.parseTn turns the body
 * into a map, and its "tn" value is stored on the activity. When status is "1" and tn is
 * non-empty, payment continues in payWithUnionPlugin. Any other status toasts the server's "info",
 * and any thrown exception toasts "连接失败".
 */
package com.beltator.mgolf.member;

import java.util.HashMap;

import net.tsz.afinal.http.AjaxCallBack;


import com.beltator.mgolf.address.UserApi;
import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

class OrOpenMemberAddCallback extends AjaxCallBack<String>{

	final OrOpenMemberAddActivity activity;
	
	public void onSuccess(String string){
		super.onSuccess(string);
		try {
			UserApi api = new UserApi(activity);
			HashMap<String,Object> result = api.parseTn(string);
			
			// Stored before the status check, so a failed reply still overwrites tn, with null
			// when the key is absent.
			activity.tn = (String) result.get("tn");
			String status = (String) result.get("status");
			String info   = (String) result.get("info");
			if("1".equals(status)){
				//获取TN成功
				if(!StringUtils.isEmpty(activity.tn)){
					//如果TN存在，则调用银联支付流程
					activity.payWithUnionPlugin(activity.tn);
				}
			}else{
				ToastUtil.show(activity, info);
			}
		} catch (Exception e) {
			ToastUtil.show(activity, "连接失败");
			ErrorLogger.logException(e);
		}
	}
	/**
	 * Only defers to AjaxCallBack and adds no UI feedback.
	 */
	public void onFailure(Throwable throwable, int i,String string){
		super.onFailure(throwable,i,string);
	}
	
	 OrOpenMemberAddCallback(OrOpenMemberAddActivity orOpenMemberAddActivity) {
		activity = orOpenMemberAddActivity;
	}
}
