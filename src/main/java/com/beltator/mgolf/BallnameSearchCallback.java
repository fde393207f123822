package com.beltator.mgolf;

import android.view.View;

import com.beltator.mgolf.util.ErrorLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//远程请求球道列表回调类
class BallnameSearchCallback extends net.tsz.afinal.http.a_2<String> {
	
	final BallnameActivity activity;
	
	BallnameSearchCallback(BallnameActivity activity) {
		this.activity = activity;
	}
	
	public void a(String result) {
		super.a(result);
		try {
			JSONObject jsonObject = new JSONObject(result);
			int status = jsonObject.getInt("status");
			String info = jsonObject.getString("info");
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			if (status == 1 && jsonArray != null) {
				com.google.gson.i gson = new com.google.gson.i();
				activity.ballNames = gson.a(jsonArray.toString(), new BallNameListToken(this).b());
				activity.adapter.setData(activity.ballNames);
			}
			activity.hintView.setVisibility(View.GONE);
		} catch (JSONException e) {
			ErrorLogger.logError(e);
		} finally {
			activity.progressBar.setVisibility(View.GONE);
		}
	}
	
	public void a(Throwable t, int errorNo, String strMsg) {
		super.a(t, errorNo, strMsg);
		activity.progressBar.setVisibility(View.GONE);
	}
}
