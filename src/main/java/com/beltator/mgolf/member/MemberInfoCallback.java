/*
 * Shows the member-level details returned by the server in a dialog. On success it reads "name"
 * and "introduce" from the first "data" element and, when status is "1", builds a light-themed
 * dialog. Its positive button hands off to MemberInfoDialogClickListener, and the negative button
 * has no listener and just closes. The loading dialog is closed on both success and failure.
 */
package com.beltator.mgolf.member;

import android.app.AlertDialog;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.beltator.mgolf.util.ErrorLogger;

class MemberInfoCallback extends AjaxCallBack<String>{

	final MemberCenterActivity activity;
	
	public void onSuccess(String s){
		super.onSuccess(s);
		try {
			JSONObject resultObject = new JSONObject(s);
			String status = resultObject.getString("status");
			resultObject.getString("info");
			//status为1，表示加载成功
			JSONArray array = resultObject.getJSONArray("data");
			// Read before status is checked, so an empty or missing "data" array throws
			// JSONException and no dialog appears, whatever the status.
			JSONObject infoObject = array.getJSONObject(0);
			String name = infoObject.getString("name");
			String desc = infoObject.getString("introduce");
			if("1".equals(status)){
				AlertDialog.Builder builder = new AlertDialog.Builder(activity,AlertDialog.THEME_HOLO_LIGHT);
				builder.setTitle(name);
				builder.setMessage(desc);
				builder.setNegativeButton("取消",null);
				builder.setPositiveButton("会员续费", new MemberInfoDialogClickListener(this)).create().show();
			}
		} catch (JSONException e) {
			ErrorLogger.logException(e);
		}
		// Sits after the try block, so the loading dialog also closes when parsing fails.
		if(activity.loadingDialog.isShowing()){
			activity.loadingDialog.cancel();
		}
	}
	
	public void onFailure(Throwable throwable, int i, String s){
		super.onFailure(throwable,i,s);
		if(activity.loadingDialog.isShowing()){
			activity.loadingDialog.cancel();
		}
	}
	
	MemberInfoCallback(MemberCenterActivity memberCenterActivity) {
		activity = memberCenterActivity;
	}
}
