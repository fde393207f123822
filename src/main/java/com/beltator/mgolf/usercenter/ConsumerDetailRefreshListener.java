/*
 * Drives pull-to-refresh on the consumption-detail list, unless the owner's selected tab is 4.
 * When refreshView.n() is true, it resets nextPage to 1 and reloads page one through
 * ConsumerDetailLoadTask. Otherwise it raises nextPage while that is below totalPages and requests
 * the new page with DetailLoadTask. At the last page it starts DetailLoadTask with the current
 * page and a third argument.
 */
package com.beltator.mgolf.usercenter;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新与上拉加载更多的监听
 */
class ConsumerDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final ConsumerDetailMain owner;

	ConsumerDetailRefreshListener(ConsumerDetailMain owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (owner.selectedTab!=4) {
			// 下拉刷新
			if (refreshView.n()) {
				refreshView.getLoadingLayoutProxy().setPullLabel("正加刷新...");
				String label = DateUtils.formatDateTime(owner.getApplicationContext(),
						System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

				// 刷新一遍
				owner.nextPage = 1;
				new ConsumerDetailLoadTask(owner).execute(owner.currentType);
			}
			// 上拉加载更多
			else {

				// Example: with nextPage 2 and totalPages 3, page 3 is requested. With 3 of 3, the
				// else branch runs instead.
				if (owner.nextPage < owner.totalPages) {

					owner.nextPage += 1;

					String page = owner.nextPage + "";
					String label = DateUtils.formatDateTime(owner.getApplicationContext(),
							System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
									| DateUtils.FORMAT_SHOW_DATE
									| DateUtils.FORMAT_ABBREV_ALL);
					refreshView.getLoadingLayoutProxy().setPullLabel(("正加载更多..."));

					// 请求更多列表
					new DetailLoadTask(owner).execute(owner.currentType, page);
				} else {

					new DetailLoadTask(owner).execute(owner.currentType, owner.nextPage+"","nothring");
				}
			}
		}
	}

}
