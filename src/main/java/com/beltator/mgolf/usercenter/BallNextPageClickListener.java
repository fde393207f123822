/*
 * Handles a tap on the load-more footer. It either advances one page and asks the owner to reload
 * it, or shows the no-more-data text.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;

/**
 * 加载监听事件
 */
class BallNextPageClickListener implements View.OnClickListener {

	final ChildOrderListBall owner;

	BallNextPageClickListener(ChildOrderListBall owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		// Example: on page 3 of 3 the test fails, so the page number stays at 3 and no request is
		// made.
		if (owner.currentPage < owner.totalPages) {
			owner.currentPage += 1;
			owner.moreText.setVisibility(View.GONE);
			owner.moreProgress.setVisibility(View.VISIBLE);
			owner.reloadPage(owner.currentPage);
		} else {
			owner.moreText.setText("已没有更多数据");
			owner.moreProgress.setVisibility(View.GONE);
		}
	}

}
