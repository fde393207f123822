/*
 * Decides what a pull on the product list does. When n() is true, paging restarts at page 1, the
 * last-updated label is stamped and ProductRefreshTask runs. Otherwise, ProductLoadMoreTask runs
 * for the next page while pageCounter is below pageNumber. Once the last page is reached, it runs
 * with a marker that makes it report there is no more data.
 */
package com.beltator.mgolf.prefrentbuy;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 更新监听监
 */
class RefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	final ShopListActivity activity;

	RefreshListener(ShopListActivity shopListActivity) {
		activity = shopListActivity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (((PullToRefreshBase<ListView>) (refreshView)).n()) {
			refreshView.getLoadingLayoutProxy().setPullLabel("正加刷新...");
			// Reset so the next load-more asks for page 2.
			activity.pageCounter = 1;

			String label = DateUtils.formatDateTime(
					activity.getApplicationContext(),
					System.currentTimeMillis(), 0x80011);

			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			// Only the sort field and order are passed; the refresh task adds no page number.
			new ProductRefreshTask(activity).execute(new String[] {
					activity.sortField, activity.sortOrder });
		} else if (activity.pageCounter < activity.pageNumber) {
			// Example: with pageCounter 1 and pageNumber 3, two pulls request pages 2 and 3, and
			// the next pull takes the final branch.
			activity.pageCounter++;
			String pageIndex = activity.pageCounter + "";
			String label = DateUtils.formatDateTime(
					activity.getApplicationContext(),
					System.currentTimeMillis(), 0x80011);

			refreshView.getLoadingLayoutProxy().setPullLabel("正加载更多...");
			new ProductLoadMoreTask(activity).execute(new String[] {
					activity.sortField, activity.sortOrder,
					activity.pageCounter + "" });
		} else {
			// pageCounter is not incremented here; the fourth string makes ProductLoadMoreTask
			// skip the request and show its end-of-list toast.
			new ProductLoadMoreTask(activity).execute(new String[] {
					activity.sortField, activity.sortOrder,
					activity.pageCounter + "", "nothring" });
		}
	}

}
