/*
 * Shows a product's HTML detail in the activity's WebView. It loads the "imgdetail" string of the
 * first "data" element with JavaScript disabled, and an empty string shows a no-data toast. Parse
 * errors are logged, and both success and failure cancel the loading dialog if it is still
 * showing.
 */
package com.beltator.mgolf.prefrentbuy;

import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

class PicTxtCallback extends AjaxCallBack<String> {
	final PreBuyPicTxtActivity activity;

	PicTxtCallback(PreBuyPicTxtActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		try {
			JSONObject json;
			json = new JSONObject(t);
			String status = json.getString("status");
			String info = "";
			JSONArray datas = json.getJSONArray("data");
			// An empty data array leaves the page blank and shows no toast.
			if (datas != null && datas.length() > 0) {
				info = datas.getJSONObject(0).getString("imgdetail");
				if (info.length() > 0) {
					activity.webView.getSettings()
							.setJavaScriptEnabled(false);
					activity.webView.loadData(info, "text/html;charset=UTF-8",
							null);
				} else {
					ToastUtil
							.show(activity, "暂无数据");
				}
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		if (activity.loadingDialog.isShowing())
			activity.loadingDialog.cancel();
	}

	@Override
	public void onFailure(Throwable t, int strMsg, String errMsg) {
		super.onFailure(t, strMsg, errMsg);
		if (activity.loadingDialog.isShowing())
			activity.loadingDialog.cancel();
	}
}
