/*
 * Listens for the comment list's last item becoming visible, holding the comment activity, and
 * takes no action when called.
 */
package com.beltator.mgolf.prefrentbuy;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class CommentPullListener implements OnLastItemVisibleListener{

	final MoreCommentList activity;

	CommentPullListener(MoreCommentList paramMoreCommentList) {
		super();
		this.activity = paramMoreCommentList;
	}

	@Override
	public void onLastItemVisible() {
	}
}
