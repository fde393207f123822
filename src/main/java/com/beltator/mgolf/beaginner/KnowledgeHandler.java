/*
 * Applies results posted to it onto a BegKnowledge screen. A message with what 200 carries a map
 * holding status, info and knowledgeList; 500 and -1 only show error toasts. Any message, even an
 * unknown code, ends by cancelling the screen's dialog if it is showing.
 */
package com.beltator.mgolf.beaginner;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;
import java.util.LinkedList;

class KnowledgeHandler extends Handler{
	
	final BegKnowledge activity;
	KnowledgeHandler(BegKnowledge knowledge){
		this.activity = knowledge;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 200:
			HashMap<String, Object> map = (HashMap<String, Object>)msg.obj;
			String status = (String)map.get("status");
			String info = (String)map.get("info");
			// On status "1" the new items are appended and the adapter is reset to the full list.
			// An empty page gives "no more data", and if the whole list is still empty the "no
			// data" toast shows as well.
			if(status.equals("1")){
				LinkedList list = (LinkedList)map.get("knowledgeList");
				activity.knowledgeList.addAll(list);
				activity.adapter.setData(activity.knowledgeList);
				if(activity.knowledgeList.size() < 1){
					ToastUtil.show(activity, "暂无数据！");
				}
				if(list.size() < 1){
					ToastUtil.show(activity, "已没有更多数据！");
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
		default:
			break;
		}
		if(activity.dialog.isShowing()){
			activity.dialog.cancel();
		}
	}
}
