/*
 * Posts registration parameters to the server on a background thread and passes the outcome to a
 * Handler. The reply's status and info strings go into a map, together with a RegistEntity parsed
 * by Gson from the first element of data when there is one. The map is posted under code 200, a
 * connect timeout posts -1, and any other failure posts 500.
 */
package com.beltator.mgolf;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.beltator.mgolf.entity.regst.RegistEntity;
import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 注册请求的线程
 */
class RegistRequestThread extends Thread {
	final RegistActivity activity;
	private final Handler handler;
	// 发送请求的参数
	private final ArrayList params;

	RegistRequestThread(RegistActivity activity, ArrayList params,
			Handler handler) {
		super();
		this.activity = activity;
		this.params = params;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			// 发送请求
			HttpEntity entity = HttpUtils.getEntity("http://www.service-host.example/m.php", params, 2);
			String json = EntityUtils.toString(entity);
			JSONObject jo = new JSONObject(json);
			// status is read as a string, so a numeric 1 in the JSON becomes "1", which is what
			// RegistResultHandler compares against.
			String status = jo.getString("status");
			String info = jo.getString("info");
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("status", status);
			map.put("info", info);
			
			// A missing or non-array data field throws here, and the whole reply is then reported
			// as 500.
			JSONArray ja = jo.getJSONArray("data");
			// isNull(0) is also true for an empty array, so "data": [] gives a map with no
			// registEntity key.
			if (!ja.isNull(0)) {
				JSONObject obj = ja.getJSONObject(0);
				RegistEntity event = new Gson()
						.fromJson(obj.toString(), RegistEntity.class);
				// Only the first element of data is read; any others are ignored.
				map.put("registEntity", event);
			}
			// 请求成功
			Message.obtain(handler, 200, map).sendToTarget();
		} catch (ConnectTimeoutException e) {
			// 连接超时
			Message.obtain(handler, -1).sendToTarget();
			ErrorLogger.logException(e);
		} catch (Exception e) {
			// 请求失败
			Message.obtain(handler, 500).sendToTarget();
			ErrorLogger.logException(e);
		}
	}
}
