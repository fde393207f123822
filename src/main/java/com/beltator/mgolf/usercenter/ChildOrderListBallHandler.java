/*
 * Applies the result codes of an order-ball list request to ChildOrderListBall on the handler's
 * thread. Code 200 appends a page to orderList and hands it to the adapter, while -1 and 500 only
 * show a toast and hide footerView, leaving the page counters unchanged. Whatever the code, it
 * then shows the more text, hides its spinner and closes the loading dialog if it is open.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.beltator.mgolf.R;
import com.beltator.mgolf.page.Pageinfo;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;
import java.util.LinkedList;

class ChildOrderListBallHandler extends Handler {
	final ChildOrderListBall list;

	ChildOrderListBallHandler(ChildOrderListBall list) {
		this.list = list;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 200: {
			// 获取到订单列表
			HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
			String status = (String) map.get("status");
			String info = (String) map.get("info");
			Pageinfo pagecount = (Pageinfo) map.get("pageinfo");
			// totalPages is set before status is checked, so a reply that reports failure still
			// updates it.
			list.totalPages = pagecount.getTotalPages();
			if (status.equals("1")) {
				LinkedList entities = (LinkedList) map
						.get("orballList");
				// orderList keeps every page loaded so far, so the empty layout shows only when
				// nothing is held after appending.
				list.orderList.addAll(list.orderList.size(), entities);
				if (list.orderList == null || list.orderList.size() <= 0) {
					ToastUtil.show(list, R.string.or_null_tip);
					list.footerView.setVisibility(View.GONE);
					list.listView.setVisibility(View.GONE);
					list.rootLayout.setVisibility(View.VISIBLE);
				} else {
					list.adapter.setBalls(list.orderList);
					list.listView.setVisibility(View.VISIBLE);
					list.rootLayout.setVisibility(View.GONE);
				}
			} else {
				// 反馈失败
				ToastUtil.show(list, info);
				list.footerView.setVisibility(View.GONE);
			}
			break;
		}
		case -1: {
			// 反馈超时
			ToastUtil.show(list, "连接超时！");
			list.footerView.setVisibility(View.GONE);
			break;
		}
		case 500: {
			// 服务器繁忙
			ToastUtil.show(list, "服务器繁忙！");
			list.footerView.setVisibility(View.GONE);
			break;
		}
		}
		list.moreText.setVisibility(View.VISIBLE);
		list.moreProgress.setVisibility(View.GONE);
		if (list.loadingDialog.isShowing())
			list.loadingDialog.cancel();
	}
}
