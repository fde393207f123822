/*
 * Applies the result of a group purchase request on the handler's thread. Code 200 carries a map
 * with status, info and packSearchResult, while -1 and 500 show a timeout or failure toast.
 * Whatever the code, an open loading dialog is then closed.
 */
package com.beltator.mgolf;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.ball.PackEntity;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;
import java.util.LinkedList;

//团购信息线程异步处理
class GroupPurchaseHandler extends Handler {
	
	final GroupPurchaseActivity activity;
	
	/**
	 * Set from the constructor's resetAdapter argument; chooses between the two 200 branches
	 * below.
	 */
	private final boolean appendResults;
	
	GroupPurchaseHandler(GroupPurchaseActivity activity, boolean resetAdapter) {
		this.activity = activity;
		this.appendResults = resetAdapter;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 200:
			HashMap map = (HashMap) msg.obj;
			String status = (String) map.get("status");
			String info = (String) map.get("info");
			// Here the returned list itself becomes packEntities, and a null list shows a no-data
			// toast instead.
			if (appendResults == false) {
				if (status.equals("1")) {
					activity.packEntities = (LinkedList<PackEntity>) map.get("packSearchResult");
					if (activity.packEntities != null) {
						activity.packAdapter.updatePacks(activity.packEntities);
					} else {
						ToastUtil.show(activity, "暂无数据");
					}
				} else {
					ToastUtil.show(activity, info);
				}
			} else {
				if (status.equals("1")) {
					LinkedList<PackEntity> temp = (LinkedList<PackEntity>) map.get("packSearchResult");
					// Here a fresh list is built and filled by copying, so packEntities is never
					// null after this, even when the server sent no packs.
					activity.packEntities = new LinkedList<PackEntity>();
					if (temp != null && temp.size() > 0) {	
						activity.packEntities.addAll(temp);
					}				
					activity.packAdapter.updatePacks(activity.packEntities);
				} else {
					ToastUtil.show(activity, info);
				}
			}			
			break;
		case -1:
			ToastUtil.show(activity, "连接超时！");
			break;
		case 500:
			ToastUtil.show(activity, "连接失败！");
			break;
		}
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.cancel();
		}
	}
}
