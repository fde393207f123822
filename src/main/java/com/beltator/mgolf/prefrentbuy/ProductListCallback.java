/*
 * Handles the first product-list response on the handler's thread. Message 200 carries the map
 * parsed by ProductListRequest. When the status is "1", its products, page info and total page
 * count are stored on the activity and passed to the adapter. Codes 500 and -1 show a failure or
 * timeout toast.
 */
package com.beltator.mgolf.prefrentbuy;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.recpro.Pro;
import com.beltator.mgolf.page.Pageinfo;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 商品列表请求回调，主线程执行
 */
class ProductListCallback extends Handler {
	final ShopListActivity activity;

	ProductListCallback(ShopListActivity shopListActivity) {
		activity = shopListActivity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 200:
			HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
			String status = (String) resultMap.get("status");
			String info = (String) resultMap.get("info");
			if (status.equals("1")) {
				activity.products = (LinkedList<Pro>) resultMap.get("proList");
				activity.pageInfo = (Pageinfo) resultMap.get("pageinfo");
				// pageNumber is the upper bound RefreshListener checks before loading another
				// page; pageinfo must be present when the status is "1", or this throws.
				activity.pageNumber = activity.pageInfo.getTotalPages();
				if (activity.products != null) {
					activity.adapter.setProducts(activity.products);
				} else {
					// activity.products itself is left null in this case.
					ToastUtil.show(activity, "没有相关数据");
				}
			} else {
				ToastUtil.show(activity, info);
			}
			break;
		case 500:
			ToastUtil.show(activity, "连接失败！");
			break;
		case -1:
			ToastUtil.show(activity, "连接超时！");
			break;
		}
		// Cancelled after the switch, so the dialog closes for every message code that gets this
		// far.
		activity.loadingDialog.cancel();
	}
}
