/*
 * Handles the help-content request for SetUpOptionActivity. On success it parses the JSON reply
 * and, when status is "1", loads the first data item's HTML into the activity's WebView, or toasts
 * when that content is empty or the status differs. Success and failure both close the loading
 * dialog.
 */
package com.beltator.mgolf.usercenter;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.ToastUtil;

class HelpContentCallback extends AjaxCallBack<String> {
	HelpContentCallback(SetUpOptionActivity act) {
		activity = act;
	}

	final SetUpOptionActivity activity;

	@Override
	public void onSuccess(String res) {
		super.onSuccess(res);

		try {
			// A missing key or malformed JSON throws, is logged, and skips the rest of the try,
			// but the dialog is still closed below.
			JSONObject object = new JSONObject(res);
			String status = object.getString("status");
			String info = object.getString("info");
			JSONArray array = object.getJSONArray("data");

			if ("1".equals(status)) {
				if (array != null && array.length() > 0) {
					JSONObject jb = array.getJSONObject(0);
					String content = jb.getString("content");

					if (content.length() > 0) {

						// JavaScript is turned off before the server's HTML is loaded.
						activity.webView.getSettings().setJavaScriptEnabled(
								false);

						activity.webView.loadData(content,
								"text/html;charset=UTF-8", null);
					} else {
						ToastUtil.show(activity, "暂无数据");
					}
				}
			} else {
				ToastUtil.show(activity, "连接失败");
			}

		} catch (Exception e) {
			ErrorLogger.logException(e);
		}

		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.cancel();
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);

		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.cancel();
		}
	}
}
