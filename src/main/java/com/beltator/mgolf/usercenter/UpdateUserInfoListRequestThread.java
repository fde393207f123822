/*
 * Sends the multipart form in params to the server on a worker thread, reads status and info from
 * the JSON reply as strings, and posts them in a map as message 200. A parse error or missing key
 * sends 500 instead.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.HttpUtils;
import com.beltator.mgolf.util.LogUtil;

class UpdateUserInfoListRequestThread extends Thread {

	UpdateUserInfoListRequestThread(UpdateUserInfoListActivity act,
			Map args, String serveCharset, Handler replyHandler) {
		this.activity = act;
		this.params = args;
		this.charset = serveCharset;
		this.replyHandler = replyHandler;
	}

	final UpdateUserInfoListActivity activity;

	private final Map params;
	private final String charset;
	private final Handler replyHandler;

	@Override
	public void run() {

		try {
			String getBallServiceUrl = "http://www.clubservice.example/m.php";

			// The charset goes in a one-element array as the last argument of postMultipart.
			String json = HttpUtils.postMultipart(getBallServiceUrl, this.params,
					new String[] { this.charset });
			LogUtil.log("getBall--json=", json);
			JSONObject object = new JSONObject(json);
			String status = object.getString("status");
			String info = object.getString("info");

			HashMap<String, Object> resInfo = new HashMap<String, Object>();
			resInfo.put("status", status);
			resInfo.put("info", info);

			Message msg = Message.obtain(replyHandler);
			msg.what = 200;
			msg.obj = resInfo;
			msg.sendToTarget();

		} catch (JSONException e) {
			// Only a JSONException is turned into message 500 and logged.
			Message.obtain(replyHandler, 500).sendToTarget();
			ErrorLogger.logException(e);
		}
	}
}
