/*
 * Merges one page of the coach list response into CoachListActivity. It reads pageinfo for the
 * total page count and parses data into a LinkedList of CoachListEntity through
 * CoachListTypeToken. It then replaces or appends to coachList and gives that list to the adapter.
 * Success, a JSON error and a failure all end by finishing the refresh layout's loading and
 * cancelling the loading dialog if it is showing.
 */
package com.beltator.mgolf.beaginner;

import com.google.gson.Gson;
import com.beltator.mgolf.entity.beaginer.CoachListEntity;
import com.beltator.mgolf.page.Pageinfo;
import com.beltator.mgolf.util.ErrorLogger;
import com.beltator.mgolf.util.ToastUtil;

import java.util.LinkedList;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CoachListPageCallback extends AjaxCallBack<String>{
	
	final CoachListActivity activity;
	private final int page;

	
	CoachListPageCallback(CoachListActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}


	@Override
	public void onSuccess(String obj) {
		super.onSuccess(obj);
		try {
			JSONObject json_obj = new JSONObject(obj.toString());
			
			String status = json_obj.getString("status");
			String info  = json_obj.getString("info");
			JSONArray json_pro_array = json_obj.getJSONArray("data");
			String data = json_pro_array.toString();            
			
			Gson gson = new Gson();
			JSONArray json_page = json_obj.getJSONArray("pageinfo");
			Pageinfo pageinfo = gson.fromJson(json_page.getJSONObject(0).toString(), Pageinfo.class);
			LinkedList<CoachListEntity> tempcoachList = gson.fromJson(data,new CoachListTypeToken(this).getType());        
			// pageCount is updated before status is checked, so it follows the server even when
			// status is not "1" or the page is empty.
			activity.pageCount = pageinfo.getTotalPages(); 
			String SUCCESS = "1";

			if (!SUCCESS.equals(status) || tempcoachList.size() <= 0) {
				ToastUtil.show(activity, "没有相关数据");
			} else {
				// Page 1 with rows already held is a refresh, so the rows are replaced. Otherwise
				// the new rows are appended: for example, 10 held plus 10 from page 2 gives 20.
				// Page 1 on an empty list also takes the append branch and simply fills the list.
				if(page==1 && activity.coachList.size() > 0){
					activity.coachList.clear();
					activity.coachList.addAll(tempcoachList);
				}else{
					activity.coachList.addAll(activity.coachList.size(), tempcoachList);
				}
				activity.adapter.setData(activity.coachList);
			}
		}catch (JSONException e) {
			ErrorLogger.logException(e);
		}
			activity.refreshLayout.finishLoading(0);
			if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.cancel();
		}
	}

	@Override
	public void onFailure(Throwable t, int strMsg, String errorMsg) {
		super.onFailure(t,strMsg, errorMsg);
		activity.refreshLayout.finishLoading(0);
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.cancel();
		}
	}
}
