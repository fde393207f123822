/*
 * Load-more click. Below pageCount it advances currentPage, swaps the text for the spinner and
 * refreshes, so page 2 of 3 requests page 3. At the last page it shows the no-more-data text.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;

class ChildOrPackageListBallLoadMoreListener implements View.OnClickListener {
	final ChildOrPackageListBall list;

	ChildOrPackageListBallLoadMoreListener(ChildOrPackageListBall list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		if (list.currentPage < list.pageCount) {
			list.currentPage++;
			list.loadMoreText.setVisibility(View.GONE);
			list.loadMoreProgress.setVisibility(View.VISIBLE);
			list.refresh(list.currentPage);
		} else {
			list.loadMoreText.setText("已没有更多数据");
			list.loadMoreProgress.setVisibility(View.GONE);
		}
	}
}
