/*
 * Answers the pull-to-refresh last-item-visible callback with an empty method, so reaching the
 * list end starts nothing.
 */
package com.beltator.mgolf.usercenter;

/**
 * 空实现的监听
 */
class ConsumerDetailEmptyPullListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {

	final ConsumerDetailMain owner;

	ConsumerDetailEmptyPullListener(ConsumerDetailMain owner) {
		this.owner = owner;
	}

	@Override
	public void onLastItemVisible() {
	}

}
