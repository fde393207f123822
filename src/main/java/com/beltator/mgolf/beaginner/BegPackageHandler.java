/*
 * Runs on the handler's thread and turns the what codes sent by BegPackageLoadThread into screen
 * changes on BegPackge: 200 carries a result map, 500 means the request failed, and -1 means the
 * connection timed out. After any code, including unknown ones, the activity's dialog is cancelled
 * if it is still showing.
 */
package com.beltator.mgolf.beaginner;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.recpro.Pro;
import com.beltator.mgolf.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

class BegPackageHandler extends Handler {
	
	final BegPackge activity;


	BegPackageHandler(BegPackge activity) {
		this.activity = activity;
	}


	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 200:
		{
			// The map must contain a non-null status for the equals call below; on success,
			// proList fills the adapter and a null list only shows a toast.
			HashMap<String, Object> httpMap = (HashMap<String, Object>) msg.obj;
			
			String status = (String) httpMap.get("status");
			String info = (String) httpMap.get("info");
			
			String SUCCESS = "1";
			if (!status.equals(SUCCESS)) {
				ToastUtil.show(activity, info);
					} else {
				ArrayList<Pro> packages = (ArrayList<Pro>) httpMap.get("proList");
						
					if (packages == null) {
						ToastUtil.show(activity, "暂无数据");
					}else{
						activity.listView.setAdapter(activity.adapter);
						activity.adapter.refreshEntities(packages);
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
