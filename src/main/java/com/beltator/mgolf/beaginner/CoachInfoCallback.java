/*
 * Handles the coach detail response for CoachInfoActivity. It parses the JSON and reads the first
 * element of data into coachInfo with Gson. Only when status is "1" and the result is non-null
 * does it run fillViews, loadImages and loadComments, in that order. The loading dialog is
 * cancelled after success, after a JSON error and after a request failure.
 */
package com.beltator.mgolf.beaginner;

import com.google.gson.Gson;
import com.beltator.mgolf.entity.beaginer.CoachInfoEntity;
import com.beltator.mgolf.util.ErrorLogger;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CoachInfoCallback extends AjaxCallBack<String>{
	
	final CoachInfoActivity activity;

	
	 CoachInfoCallback(CoachInfoActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onSuccess(String obj) {
		super.onSuccess(obj);
		try {
			JSONObject json_obj = new JSONObject(obj.toString());
			
			String status = json_obj.getString("status");
			String info  = json_obj.getString("info");
			JSONArray json_pro_array = json_obj.getJSONArray("data");
			String data = json_pro_array.getString(0).toString();
			
			Gson gson = new Gson();
			// coachInfo is assigned before status is checked, so the activity keeps the parsed
			// entity even when status is not "1".
			activity.coachInfo = gson.fromJson(data,CoachInfoEntity.class);
			

				String SUCCESS = "1";
				if (SUCCESS.equals(status) && activity.coachInfo != null) {
						activity.fillViews();
						activity.loadImages();
						activity.loadComments();
				}
			

		} catch (JSONException e) {
			ErrorLogger.logException(e);
		}

		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.cancel();
		}
	}

	@Override
	public void onFailure(Throwable t, int strMsg, String errorMsg) {
		super.onFailure(t,strMsg, errorMsg);
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.cancel();
		}
	}
}
