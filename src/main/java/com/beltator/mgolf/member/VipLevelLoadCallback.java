/*
 * Fills the member-level list from the server reply. The "data" array is parsed through
 * VipLevelListTypeToken into activity.levels, and the adapter is attached and refreshed only when
 * that list holds entries. An empty list or a JSON error shows a toast, and the finally block
 * closes the loading dialog on every path through onSuccess.
 */
package com.beltator.mgolf.member;

import com.google.gson.Gson;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.beltator.mgolf.util.ToastUtil;
import com.beltator.mgolf.util.ErrorLogger;

class VipLevelLoadCallback extends AjaxCallBack<String>{
	
	final OpenMemberActivity activity;
	
	public void onSuccess(String s){
		super.onSuccess(s);
		try {
			JSONObject resObject = new JSONObject(s);
			// No "status" field is checked; any reply with a "data" array is used.
			JSONArray array = resObject.getJSONArray("data");
			
			Gson gson = new Gson();
			//获取会员等级信息
			activity.levels = gson.fromJson(array.toString(), new VipLevelListTypeToken(this).getType());
			if(!activity.levels.isEmpty()){
				activity.listView.setAdapter(activity.levelAdapter);
				activity.levelAdapter.refreshEntities(activity.levels);
			}else{
				ToastUtil.show(activity, "暂无数据");
			}
		} catch (JSONException e) {
			ToastUtil.show(activity, "服务器繁忙");
			ErrorLogger.logException(e);
		}finally{
			if(activity.loadingDialog.isShowing()){
				activity.loadingDialog.cancel();
				activity.loadingDialog.dismiss();
			}
		}
	}	
	
	VipLevelLoadCallback(OpenMemberActivity activity) {
		this.activity = activity;
	}
	
}
