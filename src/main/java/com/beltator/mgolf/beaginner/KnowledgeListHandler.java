/*
 * Receives each knowledge list page on the UI thread, appends its entries to the activity's
 * accumulated list and refreshes the adapter. Error codes from the fetch thread become toasts. The
 * progress dialog closes after every message.
 */
package com.beltator.mgolf.beaginner;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.beaginer.KnowledgeEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;
import java.util.LinkedList;

class KnowledgeListHandler extends Handler{
	final BeginActivity activity;
	KnowledgeListHandler(BeginActivity activity){
		this.activity=activity;
	}
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {	
		case 200:
			HashMap<String,Object> result=(HashMap<String,Object>)msg.obj;
			String status=(String) result.get("status");
			String info=(String) result.get("info");
			// Two checks follow a success. An empty accumulated list means there is no data at
			// all, and an empty page means paging has reached its end, so an empty first page
			// shows both toasts.
			if(status.equals("1")){
				LinkedList<KnowledgeEntity> knowledgeList=(LinkedList<KnowledgeEntity>) result.get("knowledgeList");
				activity.knowledgeList.addAll(knowledgeList);
				activity.adapter.setData(activity.knowledgeList);
				if(activity.knowledgeList.size()<1){
					ToastUtil.show(activity, "暂无数据！");
				}
				if(knowledgeList.size()<1){
					ToastUtil.show(activity,"已没有更多数据！");
				}
			}else{
				ToastUtil.show(activity, info);
			}
			break;
		case 500:
			ToastUtil.show(activity, "未连接上！");
			break;	
		case -1:
			ToastUtil.show(activity, "连接超时！");
			break;	
		}
		if(activity.dialog.isShowing()){
			activity.dialog.cancel();
		}
	}

}
