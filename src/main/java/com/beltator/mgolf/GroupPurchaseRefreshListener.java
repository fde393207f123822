/*
 * Handles a pull on the group purchase list. When n() is true it sets the pull label and
 * last-updated time and runs GroupPurchaseRefreshTask. Otherwise it runs GroupPurchaseLoadMoreTask
 * from the id of the last loaded pack, or shows a toast when nothing is loaded.
 */
package com.beltator.mgolf;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.beltator.mgolf.util.ToastUtil;

//下拉刷新控件，刷新或者加载更多
class GroupPurchaseRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	
	final GroupPurchaseActivity activity;
	
	GroupPurchaseRefreshListener(GroupPurchaseActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("rawtypes")
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (refreshView.n()) {
			refreshView.getLoadingLayoutProxy().setPullLabel("正加刷新...");
			String label = DateUtils.formatDateTime(activity.getApplicationContext(),
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME
					| DateUtils.FORMAT_SHOW_DATE
					| DateUtils.FORMAT_ABBREV_ALL);

			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
			new GroupPurchaseRefreshTask(activity).execute(new Void[0]);
		} else {
			if (activity.packEntities.size() == 0) {
				ToastUtil.show(activity, "没有相关数据");
			} else {
				// The last pack's id becomes the cursor; e.g. if the final loaded pack has id 57,
				// the load-more request is sent with lastid "57".
				activity.lastPackId = String.valueOf(activity.packEntities.getLast().getId());
				String label = DateUtils.formatDateTime(activity.getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setPullLabel("正加载更多...");
				new GroupPurchaseLoadMoreTask(activity).execute(new String[]{activity.lastPackId});
			}
		}
	}
}
