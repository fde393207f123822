/*
 * Submits a member purchase order to the server off the UI thread and reports the result.
 * onPreExecute shows the activity's dialog, and doInBackground posts the form fields and parses
 * status and info from the JSON reply. onPostExecute then shows either a success dialog leading to
 * the member center or a toast, and closes the progress dialog.
 */
package com.beltator.mgolf.practice;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.beltator.mgolf.util.HttpUtils;
import com.beltator.mgolf.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class PayTask extends AsyncTask<String, Object, Object> {
	final PracMemberToBuyActivity activity;

	PayTask(PracMemberToBuyActivity activity) {
		this.activity = activity;
	}

	/**
	 * params must hold vid, number, uid and mobile in that order. On any exception the stack trace
	 * is printed and the map is returned without status or info.
	 */
	protected HashMap<String, Object> doRequest(String... params) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		ArrayList list = new ArrayList();
		list.add(new BasicNameValuePair("m", "OrderCourtVip"));
		list.add(new BasicNameValuePair("a", "vipRange"));
		list.add(new BasicNameValuePair("vid", params[0]));
		list.add(new BasicNameValuePair("number", params[1]));
		list.add(new BasicNameValuePair("uid", params[2]));
		list.add(new BasicNameValuePair("mobile", params[3]));
		list.add(new BasicNameValuePair("terminal", "1"));
		try {
			HttpEntity resEntity = HttpUtils.getEntity("http://www.teetime.example/m.php", list,
					2);
			String result = EntityUtils.toString(resEntity);
			JSONObject jsonObj = new JSONObject(result);
			String status = jsonObj.getString("status");
			String info = jsonObj.getString("info");

			map.put("status", status);
			map.put("info", info);

		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	protected void showResult(HashMap<String, Object> map) {
		String status = (String) map.get("status");
		String info = (String) map.get("info");

		// Only status "1" counts as success; a map left empty by a failed request has a null
		// status and takes the toast branch.
		if ("1".equals(status)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity
					, AlertDialog.THEME_HOLO_LIGHT);
			// The dialog is not cancelable, so the user must press the button, which routes
			// through MemberCenterClickListener.
			builder.setCancelable(false);
			builder.setTitle("支付结果");
			builder.setMessage(info);
			builder.setPositiveButton("确定", new MemberCenterClickListener(this)).
			create().show();

		} else {
			ToastUtil.show(activity, info);
		}
		// Runs after both branches so the progress dialog opened in onPreExecute is closed either
		// way.
		if (activity.dialog.isShowing()) {
			activity.dialog.cancel();
		}
	}

	@Override
	protected Object doInBackground(String... params) {
		return this.doRequest(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((HashMap<String, Object>) result);
	}

	@Override
	protected void onPreExecute() {
		activity.dialog.show();
	}

}
