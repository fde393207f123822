/*
 * Receives the remote ball name search reply, parses it and hands the list to the adapter. The
 * progress bar is hidden whether the request succeeds, fails or the JSON cannot be parsed.
 */
package com.beltator.mgolf;

import android.view.View;

import com.beltator.mgolf.util.ErrorLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//远程请求球道列表回调类
class BallnameSearchCallback extends net.tsz.afinal.http.AjaxCallBack<String> {
	
	final BallnameActivity activity;
	
	BallnameSearchCallback(BallnameActivity activity) {
		this.activity = activity;
	}
	
	public void onSuccess(String result) {
		super.onSuccess(result);
		try {
			JSONObject jsonObject = new JSONObject(result);
			int status = jsonObject.getInt("status");
			String info = jsonObject.getString("info");
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			// Only a status of 1 replaces ballNames; any other status leaves the previous list on
			// screen.
			if (status == 1 && jsonArray != null) {
				com.google.gson.Gson gson = new com.google.gson.Gson();
				activity.ballNames = gson.fromJson(jsonArray.toString(), new BallNameListToken(this).getType());
				activity.adapter.setBallNames(activity.ballNames);
			}
			// Reached only when the JSON parsed, so a malformed reply leaves the history tip as it
			// was.
			activity.historyTip.setVisibility(View.GONE);
		} catch (JSONException e) {
			ErrorLogger.logException(e);
		} finally {
			activity.progressBar.setVisibility(View.GONE);
		}
	}
	
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		activity.progressBar.setVisibility(View.GONE);
	}
}
