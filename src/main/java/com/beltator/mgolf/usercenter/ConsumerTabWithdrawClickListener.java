/*
 * Switches the consumption-detail screen to the withdrawal tab, index 5. This tab becomes
 * unclickable and the others clickable, the shown rows are cleared, and the tab is highlighted.
 * Page 1 is then requested for the withdrawal label.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;

/**
 * 提现点击事件
 */
class ConsumerTabWithdrawClickListener implements View.OnClickListener {

	final ConsumerDetailMain owner;

	ConsumerTabWithdrawClickListener(ConsumerDetailMain owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.tabContainer1.setClickable(true);
		owner.tabContainer2.setClickable(true);
		owner.tabContainer3.setClickable(true);
		owner.tabContainer4.setClickable(true);
		owner.tabContainer5.setClickable(true);
		owner.tabContainer6.setClickable(false);

		if (owner.detailList != null) {
			owner.detailList.clear();
			// setData is called before currentType changes, so it is passed the label of the tab
			// being left.
			if (owner.adapter != null)
				owner.adapter.setData(owner.detailList,owner.currentType);
		}
		owner.selectedTab = 5;
		owner.highlightTab(owner.selectedTab);
		owner.currentType = "提现";
		owner.loadDetails(1, owner.currentType);
	}
}
