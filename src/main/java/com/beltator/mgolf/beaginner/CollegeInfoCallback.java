/*
 * Handles the college detail response for CollegeInfoActivity. It parses the JSON and decodes the
 * first element of data into collegeInfo with Gson. It calls fillViews and then loadImages only
 * when status is "1" and the entity is non-null. The loading dialog is cancelled if still showing
 * after success, after a JSON error and after a request failure.
 */
package com.beltator.mgolf.beaginner;

import com.google.gson.Gson;
import com.beltator.mgolf.entity.beaginer.CollegeInfoEntity;
import com.beltator.mgolf.util.ErrorLogger;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CollegeInfoCallback extends AjaxCallBack<String>{
	
	final CollegeInfoActivity activity;

	
	CollegeInfoCallback(CollegeInfoActivity activity) {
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
			// collegeInfo is set before status is checked, so it can hold an entity parsed from a
			// response whose status is not "1".
			activity.collegeInfo = gson.fromJson(data,CollegeInfoEntity.class);
				String SUCCESS = "1";
				if (SUCCESS.equals(status) && activity.collegeInfo != null) {
						activity.fillViews();
						activity.loadImages();
					}
				}catch (JSONException e) {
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
