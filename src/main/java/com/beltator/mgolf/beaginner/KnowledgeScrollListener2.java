/*
 * Loads the next page when scrolling stops with the list's end in view. onScroll records the index
 * just past the last visible row, and onScrollStateChanged compares it with the entry count once
 * scrolling goes idle.
 */
package com.beltator.mgolf.beaginner;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.beltator.mgolf.entity.beaginer.KnowledgeEntity;

class KnowledgeScrollListener2 implements OnScrollListener{
	final BeginActivity activity;
	private int lastVisible;
	KnowledgeScrollListener2(BeginActivity activity){
		this.activity=activity;
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		lastVisible=firstVisibleItem+visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int totalCount=activity.knowledgeList.size();
		// the footer row is visible once the list has been scrolled to its end
		if(scrollState==OnScrollListener.SCROLL_STATE_IDLE
				&&lastVisible-1==totalCount){
			KnowledgeEntity lastEntity=activity.knowledgeList.getLast();
			String eid=""+lastEntity.getId();
			// Remembering the last requested id keeps the same page from being requested again if
			// the user settles at the end repeatedly before new rows arrive.
			if(!eid.equals(activity.lastId)){
				activity.lastId=eid;
				activity.loadMore(activity.lastId);
			}
		}
	}
}
