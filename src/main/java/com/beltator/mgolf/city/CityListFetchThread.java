/*
 * Fetches the full list of city names from the server off the UI thread and reports it to a
 * handler. The response is parsed as JSON, and only the first object of its data array is read;
 * its name field holds all names separated by commas. Success sends what 200 with the name list
 * and the status in arg1. Any exception, including network or JSON errors, sends what 500 with no
 * data.
 */
package com.beltator.mgolf.city;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.HttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

class CityListFetchThread extends Thread {
	final CityActivity activity;
	private final Handler handler;

	CityListFetchThread(CityActivity cityActivity, Handler handler) {
		activity = cityActivity;
		this.handler = handler;
	}

	@Override
	public void run() {

		try {
			// 发送请求
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("m", "Ball"));
			params.add(new BasicNameValuePair("a",
					"ballCityList"));
			params.add(new BasicNameValuePair("terminal", "1"));

			String result = EntityUtils.toString(HttpUtils.getEntity("http://www.sportapp.example/m.php",
					params, 2));
			JSONObject objSrc = new JSONObject(result);
			int code = objSrc.getInt("status");
			JSONArray array = objSrc.getJSONArray("data");
			List<String> names = null;
			if (array != null) {
				// Example: a name value of "北京,上海" yields a two-element list; Arrays.asList gives
				// a fixed-size list backed by the split array.
				names = Arrays.asList(array.getJSONObject(0).getString("name").toString()
						.split(","));
			}
			
			Message message = Message.obtain(handler, 200, names);
			message.arg1 = code;
			message.sendToTarget();
		} catch (Exception e) {
			Message.obtain(handler, 500)
			.sendToTarget();
			ErrorLogger.logException(e);
		}
	}
}
