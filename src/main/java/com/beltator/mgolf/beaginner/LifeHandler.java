/*
 * Applies the what codes from LifeLoadThread to the BegLife screen. On 200 with status "1", it
 * appends knowledgeList from the result map to activity.knowledgeList and hands that list to the
 * adapter; other results show toasts. The activity's dialog is cancelled afterwards, whatever the
 * code.
 */
package com.beltator.mgolf.beaginner;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.beaginer.KnowledgeEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;
import java.util.LinkedList;

class LifeHandler extends Handler {
	
	final BegLife activity;


	LifeHandler(BegLife activity) {
		this.activity = activity;
	}


	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 200:
		{
			HashMap<String, Object> httpMap = (HashMap<String, Object>) msg.obj;
			
			String status = (String) httpMap.get("status");
			String info = (String) httpMap.get("info");
			
			String SUCCESS = "1";
			if (!status.equals(SUCCESS)) {
				ToastUtil.show(activity, info);
					} else {
						LinkedList<KnowledgeEntity> tempknowledgeList = (LinkedList<KnowledgeEntity>) httpMap.get("knowledgeList");
						activity.knowledgeList.addAll(tempknowledgeList);
						activity.adapter.setData(activity.knowledgeList);
					// The first toast fires while the whole list is still empty, and the second
					// whenever this batch was empty, so an empty first load shows both.
					if(activity.knowledgeList.size() < 1){
						ToastUtil.show(activity, "暂无数据！");
						}
					if(tempknowledgeList.size() < 1){
						ToastUtil.show(activity, "已没有更多数据！");
						}
					}
				}
			break;
		case 500:
			ToastUtil.show(activity, "未连接上！");
			break;
		case -1:
			ToastUtil.show(activity, "连接超时！");
			break;
		default:
			break;
		}
		if (activity.dialog.isShowing()) {
			activity.dialog.cancel();
		}
	}
}
