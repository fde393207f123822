/*
 * Watches the BegKnowledge list and, at the bottom, calls activity.loadMore with the last entry's
 * id, which it stores in activity.lastId.
 */
package com.beltator.mgolf.beaginner;

import android.widget.AbsListView;

class KnowledgeScrollListener implements AbsListView.OnScrollListener {
	
	final BegKnowledge activity;

	KnowledgeScrollListener(BegKnowledge activity) {
		this.activity = activity;
	}
	
	private int lastVisible;
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The value is one past the last visible index: first 10 plus 5 visible gives 15, which
		// equals the list size once the final row shows.
		lastVisible = firstVisibleItem + visibleItemCount;
	}

	//滑动停止且已到列表底部时，按最后一条的 id 加载更多
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int all = activity.knowledgeList.size();
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisible == all) {
			String newLastId = new StringBuilder().append(activity.knowledgeList.getLast().getId()).toString();
			// Checking against lastId keeps a second stop at the bottom from requesting the same
			// id again.
			if(!newLastId.equals(activity.lastId)){
				activity.lastId = newLastId;
				activity.loadMore(activity.lastId);
			}
		}
	}
}
