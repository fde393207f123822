/*
 * Handles a tap on the practice list's load-more footer. It either requests the next page from the
 * owner or shows the no-more-data text.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;

/**
 * 加载监听事件
 */
class PracticeNextPageClickListener implements View.OnClickListener {

	final ChildOrderPactice owner;

	PracticeNextPageClickListener(ChildOrderPactice owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		// pageCount is set by PracticeOrderHandler from the latest reply's page info.
		if (owner.currentPage < owner.pageCount) {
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
