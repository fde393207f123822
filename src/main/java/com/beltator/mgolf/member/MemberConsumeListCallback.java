/*
 * Handles the paged consume-list response for the member center. On success it parses the JSON
 * envelope, reads the total page count from the first "pageinfo" object, and converts "data" into
 * entities through MemberCenterListTypeToken. It then either replaces or extends the activity's
 * shared memberList before pushing it to the adapter. Success and failure both end the
 * pull-to-refresh loading and close the loading dialog.
 */
package com.beltator.mgolf.member;

import android.view.View;

import com.google.gson.Gson;
import com.beltator.mgolf.entity.member.MemberCenterListEntity;
import com.beltator.mgolf.page.Pageinfo;

import java.lang.reflect.Type;
import java.util.LinkedList;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.beltator.mgolf.util.ErrorLogger;

class MemberConsumeListCallback extends AjaxCallBack<String> {

	final MemberCenterActivity activity;
	/**
	 * Page number this request asked for; 1 means a fresh load, and higher values mean an append.
	 */
	private final int page;
	
	MemberConsumeListCallback(MemberCenterActivity activity,int p) {
		this.activity = activity;
		page = p;
	}
	
	public void onSuccess(String s){
		super.onSuccess(s);
		try {
			JSONObject resultObject = new JSONObject(s);
			String status = resultObject.getString("status");
			// The value is unused, but a missing "info" key throws JSONException and skips every
			// list update.
			resultObject.getString("info");
			JSONArray array    = resultObject.getJSONArray("data");
			String arrayJSON = array.toString();
			Gson gson = new Gson();
			JSONArray pageinfoArray = resultObject.getJSONArray("pageinfo");
			String pageinfoStr = pageinfoArray.getJSONObject(0).toString();
			Pageinfo pi = gson.fromJson(pageinfoStr, Pageinfo.class);
			Type type = new MemberCenterListTypeToken(this).getType();
			LinkedList<MemberCenterListEntity> tempList = gson.fromJson(arrayJSON, type);
			// Set before the status check, so even an empty or failed page updates totalPages.
			activity.totalPages = pi.getTotalPages();
			// A page counts as data only when status is "1" and at least one entry came back;
			// otherwise the header switches to the empty-state text.
			if("1".equals(status) && tempList.size() > 0){
				activity.headBottomView.setVisibility(View.VISIBLE);
				activity.headTipView.setText("消费明细");
				// Example: with 20 rows shown, page 1 returning 10 leaves 10 rows, while page 2
				// returning 10 leaves 30. Page 1 onto an empty list takes the append branch, which
				// gives the same result.
				if(page == 1 && activity.memberList.size() > 0){
					//如果是重新刷新，清空列表
					activity.memberList.clear();
					activity.memberList.addAll(tempList);
				}else{
					//如果是加载下一页数据，则合并两个列表
					activity.memberList.addAll(activity.memberList.size(), tempList);
				}
				activity.memberAdapter.updateMembers(activity.memberList);
			}else{
				activity.headBottomView.setVisibility(View.GONE);
				activity.headTipView.setText("您还没有消费明细");
			}
		} catch (JSONException e) {
			ErrorLogger.logException(e);
		}
		//先结束刷新
		activity.refreshLayout.finishLoading(0);
		//在结束dialog
		if(activity.loadingDialog.isShowing()){
			activity.loadingDialog.cancel();
		}
	}
	
	public void onFailure(Throwable throwable, int i,String s){
		super.onFailure(throwable,i,s);
		//先结束刷新
		activity.refreshLayout.finishLoading(0);
		//在结束dialog
		if(activity.loadingDialog.isShowing()){
			activity.loadingDialog.cancel();
		}
	}
}
