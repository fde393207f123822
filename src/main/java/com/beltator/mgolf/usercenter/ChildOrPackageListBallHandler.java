/*
 * Applies the result codes of a ball-package list request to ChildOrPackageListBall on the
 * handler's thread. Code 200 appends a page of packages and refreshes the adapter, while -1 and
 * 500 show a toast, hide the load-more footer and step currentPage back. Whatever the code, it
 * then shows the load-more text, hides the spinner and closes the loading dialog if it is open.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.beltator.mgolf.R;
import com.beltator.mgolf.entity.usercenter.FgOrPackageListEntity;
import com.beltator.mgolf.page.Pageinfo;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;
import java.util.LinkedList;

class ChildOrPackageListBallHandler extends Handler {

	final ChildOrPackageListBall list;

	ChildOrPackageListBallHandler(ChildOrPackageListBall list) {
		this.list = list;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 200: {
			// 获取到球包列表
			HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
			String status = (String) map.get("status");
			String info = (String) map.get("info");
			Pageinfo pagecount = (Pageinfo) map.get("pageinfo");
			// pageCount is updated before status is checked, so it changes even when the reply
			// reports failure.
			list.pageCount = pagecount.getTotalPages();
			if (status.equals("1")) {
				LinkedList<FgOrPackageListEntity> entities = (LinkedList<FgOrPackageListEntity>) map
						.get("fgOrPackageList");
				// entityList keeps every page loaded so far, so the empty layout shows only when
				// nothing is held after appending.
				list.entityList.addAll(list.entityList.size(), entities);
				if (list.entityList == null || list.entityList.size() <= 0) {
					ToastUtil.show(list, "暂无数据");
					list.loadMoreView.setVisibility(View.GONE);
					list.listView.setVisibility(View.GONE);
					list.relativeLayout.setVisibility(View.VISIBLE);
				} else {
					list.adapter.updatePackages(list.entityList);
					list.listView.setVisibility(View.VISIBLE);
					list.relativeLayout.setVisibility(View.GONE);
				}
			} else {
				// 反馈失败
				ToastUtil.show(list, info);
				list.loadMoreView.setVisibility(View.GONE);
			}
			break;
		}
		case -1: {
			// 反馈超时
			ToastUtil.show(list, R.string.or_null_tip);
			list.loadMoreView.setVisibility(View.GONE);
			list.currentPage--; // the failed page is asked for again on the next load-more
			break;
		}
		case 500: {
			// 服务器繁忙
			ToastUtil.show(list, "服务器繁忙！");
			list.loadMoreView.setVisibility(View.GONE);
			list.currentPage--;
			break;
		}
		}
		list.loadMoreText.setVisibility(View.VISIBLE);
		list.loadMoreProgress.setVisibility(View.GONE);
		if (list.loadingDialog.isShowing())
			list.loadingDialog.cancel();
	}
}
