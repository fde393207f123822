/*
 * Receives the reply to CoachInfoActivity's comment request. The body is parsed as JSON, and when
 * its "status" is "1", Gson turns the "data" array into Evapro entries, which replace the comments
 * in the activity's commentAdapter.
 */
package com.beltator.mgolf.beaginner;

import com.google.gson.Gson;
import com.beltator.mgolf.entity.recpro.Evapro;
import com.beltator.mgolf.util.ErrorLogger;

import java.util.Arrays;
import java.util.LinkedList;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the comments of the coach in CoachInfoActivity.
 */
class CoachCommentCallback extends AjaxCallBack<String>{

	final CoachInfoActivity activity;

	CoachCommentCallback(CoachInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String obj) {
		super.onSuccess(obj);
		try {
			JSONObject json_obj = new JSONObject(obj);
			// Any other status leaves the shown comments as they were.
			if ("1".equals(json_obj.getString("status"))) {
				// A missing "data" key throws JSONException here, and that is only logged.
				Evapro[] comments = new Gson().fromJson(json_obj.getJSONArray("data").toString(), Evapro[].class);
				activity.commentAdapter.updateComments(new LinkedList<Evapro>(Arrays.asList(comments)));
			}
		} catch (JSONException e) {
			ErrorLogger.logException(e);
		}
	}

	@Override
	public void onFailure(Throwable t, int strMsg, String errorMsg) {
		// On failure the list keeps what it already showed.
		super.onFailure(t,strMsg, errorMsg);
	}
}
