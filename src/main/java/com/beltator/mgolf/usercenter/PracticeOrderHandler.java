/*
 * Applies a practice-order page reply on the owner's thread. For code 200 it updates the page
 * count and, when status is "1", appends the new orders to the owner's list. It then shows either
 * the list or the empty layout. Other outcomes show a toast and hide the footer. After any
 * message, the load-more text is restored, its spinner hidden and the loading dialog closed.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.usercenter.FgOrPackBallListEntity;
import com.beltator.mgolf.page.Pageinfo;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 处理结果
 */
class PracticeOrderHandler extends Handler {

	final ChildOrderPactice owner;

	PracticeOrderHandler(ChildOrderPactice owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		HashMap<String, Object> map = null;
		Pageinfo pageinfo = null;
		String info = "";
		String status;
		switch (msg.what) {
		case 200:

			map = (HashMap<String, Object>) msg.obj;
			status = (String) map.get("status");
			info = (String) map.get("info");
			pageinfo = (Pageinfo) map.get("pageinfo");
			// Page info is read before the status is checked, so every code-200 reply must include
			// it.
			owner.pageCount = pageinfo.getTotalPages();

			if (status.equals("1")) {
				LinkedList<FgOrPackBallListEntity> list = (LinkedList<FgOrPackBallListEntity>) map
						.get("fgOrPackBallList");

				int c = owner.orderList.size();
				// Appending at the current size keeps earlier pages in place; for example, 10 rows
				// held plus 10 received gives 20.
				owner.orderList.addAll(c, list);

				if (owner.orderList != null && owner.orderList.size() > 0) {
					// 初始化数据源
					owner.adapter.setBalls(owner.orderList);
					owner.listView.setVisibility(View.VISIBLE);
					owner.rootLayout.setVisibility(View.GONE);
				} else {
					ToastUtil.show(owner, R.string.or_null_tip);
					owner.footerView.setVisibility(View.GONE);
					owner.listView.setVisibility(View.GONE);
					owner.rootLayout.setVisibility(View.VISIBLE);
				}
			} else {
				ToastUtil.show(owner, info);
				owner.footerView.setVisibility(View.GONE);
			}
			break;
		case -1:
			ToastUtil.show(owner, "连接超时！");
			owner.footerView.setVisibility(View.GONE);
			break;
		case 500:
			ToastUtil.show(owner, "服务器繁忙！");
			owner.footerView.setVisibility(View.GONE);
			break;
		}

		owner.moreText.setVisibility(View.VISIBLE);
		owner.moreProgress.setVisibility(View.GONE);

		if (owner.loadingDialog.isShowing()) {
			owner.loadingDialog.cancel();
		}
	}
}
