/*
 * Switches the consumption-detail screen to the return tab, index 4. It disables this tab,
 * re-enables the rest, clears the rows, highlights the tab and stores the label. No load is
 * started here, and the refresh listener also skips tab 4.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;

/**
 * 返还点击事件
 */
class ConsumerTabReturnClickListener implements View.OnClickListener {

	final ConsumerDetailMain owner;

	ConsumerTabReturnClickListener(ConsumerDetailMain owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.tabContainer1.setClickable(true);
		owner.tabContainer2.setClickable(true);
		owner.tabContainer3.setClickable(true);
		owner.tabContainer4.setClickable(true);
		owner.tabContainer5.setClickable(false);
		owner.tabContainer6.setClickable(true);

		if (owner.detailList != null) {
			owner.detailList.clear();
			// currentType still holds the previous tab's label at this point.
			if (owner.adapter != null)
				owner.adapter.setData(owner.detailList,owner.currentType);
		}
		owner.selectedTab = 4;
		owner.highlightTab(owner.selectedTab);
		owner.currentType = "返还";
	}
}
