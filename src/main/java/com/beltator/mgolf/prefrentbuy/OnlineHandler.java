/*
 * Handles, on the UI thread, the result codes that FetchProductsThread sends. Code 200 carries the
 * parsed map; a "status" of "1" there installs a new ProductAdapter over its "proList". Code -1
 * means a connect timeout and 500 any other failure, and each is reported by a toast.
 */
package com.beltator.mgolf.prefrentbuy;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.adapter.ProductAdapter;
import com.beltator.mgolf.entity.recpro.Pro;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;
import java.util.LinkedList;

class OnlineHandler extends Handler {
	final PreBuyNewOnline2 activity;

	OnlineHandler(PreBuyNewOnline2 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The loading dialog is cancelled after the switch for every code, including codes not
		// listed.
		switch (msg.what) {
		case 200:
			// 成功获取数据
			HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
			String status = (String) map.get("status");
			String info = (String) map.get("info");

			if (status.equals("1")) {

				activity.proList = (LinkedList<Pro>) map.get("proList");
				if (activity.proList != null) {
					activity.adapter = new ProductAdapter(activity,
							activity.proList);
					activity.listView.setAdapter(activity.adapter);

				} else {
					ToastUtil.show(
							activity, "没有相关数据");
				}
			} else {
				// A status other than "1" shows the server's own "info" text.
				ToastUtil.show(activity,
						info);
			}
			break;
		case -1:
			// 连接超时
			ToastUtil.show(activity, "连接超时！");
			break;
		case 500:
			// 请求失败
			ToastUtil.show(activity, "连接失败！");
			break;

		}
		// 取消显示progressdialog
		activity.loadingDialog.cancel();
	}

}
