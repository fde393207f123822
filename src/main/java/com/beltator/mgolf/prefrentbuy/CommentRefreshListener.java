/*
 * Answers a pull on the comment list by starting one of two background tasks. When the view's n()
 * returns true, it resets activity.page to 1, stamps the current date and time as the last-updated
 * label, and runs a refresh task. Otherwise it advances activity.page and runs a load-more task
 * for that page.
 */
package com.beltator.mgolf.prefrentbuy;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{

	final MoreCommentList activity;

	CommentRefreshListener(MoreCommentList paramMoreCommentList) {
		super();
		this.activity = paramMoreCommentList;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (refreshView.n()) {
			activity.page = 1;
			refreshView.getLoadingLayoutProxy().setPullLabel("正加刷新...");
			String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

			CommentRefreshTask refreshTask = new CommentRefreshTask(activity);
			refreshTask.execute(new String[] { activity.proId, activity.relTab });
		} else {
			// The page is bumped before the request, and the load-more task decrements it again if
			// the request fails: page 1 becomes 2, then falls back to 1.
			activity.page = (1 + activity.page);
			String pageStr = "" + activity.page;
			String str = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
			refreshView.getLoadingLayoutProxy().setPullLabel("正加载更多...");
			CommentLoadMoreTask loadMoreTask = new CommentLoadMoreTask(activity);
			loadMoreTask.execute(new String[] { activity.proId, activity.relTab, pageStr });
		}
	}
}
