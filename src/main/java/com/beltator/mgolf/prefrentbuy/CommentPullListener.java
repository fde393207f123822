package com.beltator.mgolf.prefrentbuy;

import com.handmark.pulltorefresh.library.f;

/**
 * Callback with an empty body; this listener does nothing.
 */
class CommentPullListener implements f{

	final MoreCommentList activity;

	CommentPullListener(MoreCommentList paramMoreCommentList) {
		super();
		this.activity = paramMoreCommentList;
	}

	@Override
	public void a() {
	}
}
