/*
 * Switches the consumption-detail screen to the recharge tab, index 1. This tab becomes
 * unclickable and the others clickable, the shown rows are cleared, and the tab is highlighted.
 * Page 1 is then requested for the recharge label.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;

/**
 * 充值点击事件
 */
class ConsumerTabRechargeClickListener implements View.OnClickListener {

	final ConsumerDetailMain owner;

	ConsumerTabRechargeClickListener(ConsumerDetailMain owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.tabContainer1.setClickable(true);
		owner.tabContainer2.setClickable(false);
		owner.tabContainer3.setClickable(true);
		owner.tabContainer4.setClickable(true);
		owner.tabContainer5.setClickable(true);
		owner.tabContainer6.setClickable(true);

		if (owner.detailList != null) {
			owner.detailList.clear();
			// The adapter gets the emptied list with the old label, because currentType is
			// reassigned further down.
			if (owner.adapter != null)
				owner.adapter.setData(owner.detailList,owner.currentType);
		}
		owner.selectedTab = 1;
		owner.highlightTab(owner.selectedTab);
		owner.currentType = "充值";
		owner.loadDetails(1, owner.currentType);
	}
}
