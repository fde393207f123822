/*
 * Turns pull gestures on the search result list into loads. When refreshView.n() is true, it
 * resets page to 1 and runs SearchProductsTask to replace the list. Otherwise it advances page and
 * runs LoadMoreProductsTask while page is below maxItems. At the last page it still runs
 * LoadMoreProductsTask, with the "nothring" marker, so the refresh indicator closes without a
 * request.
 */
package com.beltator.mgolf.prefrentbuy;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ProListRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	final PreBuySearResProList activity;

	ProListRefreshListener(PreBuySearResProList activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// 刷新第一页
		if (refreshView.n()) {

			String lableup = "正加刷新...";
			refreshView.getLoadingLayoutProxy().setPullLabel(lableup);
			String label = DateUtils.formatDateTime(
					activity.getApplicationContext(),
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

			activity.page = 1;
			// 加载数据
			new SearchProductsTask(activity)
					.execute(new String[] { activity.searchName });
		} else

		if (activity.page < activity.maxItems) {// 加载下一页
			// This branch runs only while page is below maxItems. For example, with maxItems 3 and
			// page 2, page becomes 3 and page three is requested; the next pull finds 3 not below
			// 3 and takes the else branch.
			activity.page = activity.page + 1;
			String pages = new StringBuilder(String
					.valueOf(activity.page)).toString();
			String label = DateUtils.formatDateTime(
					activity.getApplicationContext(),
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME
							| DateUtils.FORMAT_SHOW_DATE
							| DateUtils.FORMAT_ABBREV_ALL);
			String labeldown = "正加载更多...";
			refreshView.getLoadingLayoutProxy().setPullLabel(labeldown);
			// 加载数据
			new LoadMoreProductsTask(activity).execute(new String[] {
					activity.searchName,
					new StringBuilder(String.valueOf(activity.page)).toString() });
		} else {
			// 防止超出最后一页时多余的加载操作
			String[] empty = new String[] { activity.searchName,
					new StringBuilder(String.valueOf(activity.page)).toString(),
					"nothring" };
			new LoadMoreProductsTask(activity).execute(empty);
		}
	}
}
