package com.beltator.mgolf.usercenter;

import android.view.View;

class ChildOrPackageListBallLoadMoreListener implements View.OnClickListener {
	final ChildOrPackageListBall list;

	ChildOrPackageListBallLoadMoreListener(ChildOrPackageListBall list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		// The next page is loaded only below pageCount. Once currentPage reaches it, the text says
		// no more data and nothing is sent.
		if (list.currentPage < list.pageCount) {
			list.currentPage++;
			list.moreText.setVisibility(View.GONE);
			list.moreProgress.setVisibility(View.VISIBLE);
			list.loadPage(list.currentPage);
		} else {
			list.moreText.setText("已没有更多数据");
			list.moreProgress.setVisibility(View.GONE);
		}
	}
}
