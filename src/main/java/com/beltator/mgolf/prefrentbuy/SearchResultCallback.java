/*
 * Handles the search response for PreferBuySeearch. Gson turns the "data" array into
 * activity.proList and the first "pageinfo" object into a Pageinfo. With status "1" and a list
 * present, it opens PreBuySearResProList with the list, the total page count as "maxItems" and the
 * keyword as "name". Status "-1" shows a no-data toast, and any other status does nothing.
 */
package com.beltator.mgolf.prefrentbuy;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.beltator.mgolf.page.Pageinfo;
import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.ToastUtil;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

// 返回响应
class SearchResultCallback extends AjaxCallBack<String> {
	final PreferBuySeearch activity;

	SearchResultCallback(PreferBuySeearch activity) {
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
			String info = json.getString("info");
			JSONArray datas = json.getJSONArray("data");
			String data = datas.toString();
			Gson gson = new Gson();
			
			ProListTypeToken tpt = new ProListTypeToken(this);
			activity.proList = gson.fromJson(data,
					tpt.getType());
			Pageinfo pageinfo = new Pageinfo();
			gson = new Gson();
			String listPage = json.getJSONArray("pageinfo").getJSONObject(0)
					.toString();
			pageinfo = gson.fromJson(listPage,
					Pageinfo.class);
			if ("1".equals(status) && activity.proList != null) {
				Intent intent = new Intent(activity,
						PreBuySearResProList.class);
				// The ArrayList is sent as a Serializable extra; maxItems later limits the page
				// number in ProListRefreshListener.
				intent.putExtra("proList", activity.proList);
				intent.putExtra("maxItems", pageinfo.getTotalPages());
				intent.putExtra("name", activity.keyword);
				activity.startActivity(intent);
			} else if ("-1".equals(status)) {
				ToastUtil.show(activity,
						"没有相关数据");
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}

	@Override
	public void onFailure(Throwable t, int strMsg, String errMsg) {
		super.onFailure(t, strMsg, errMsg);
		// The toast shows the numeric error code and the message joined by a semicolon.
		Toast.makeText(activity, strMsg + ";" + errMsg, 5000).show();
	}
}
