/*
 * Switches the consumption-detail screen to the transfer tab, index 2. This tab becomes
 * unclickable and the others clickable, the shown rows are cleared, and the tab is highlighted.
 * Page 1 is then loaded for the transfer label.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;

/**
 * 转账点击事件
 */
class ConsumerTabTransferClickListener implements View.OnClickListener {

	final ConsumerDetailMain owner;

	ConsumerTabTransferClickListener(ConsumerDetailMain owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.tabContainer1.setClickable(true);
		owner.tabContainer2.setClickable(true);
		owner.tabContainer3.setClickable(false);
		owner.tabContainer4.setClickable(true);
		owner.tabContainer5.setClickable(true);
		owner.tabContainer6.setClickable(true);

		if (owner.detailList != null) {
			owner.detailList.clear();
			// The adapter receives the cleared list with the label of the previous tab, since
			// currentType is set afterwards.
			if (owner.adapter != null)
				owner.adapter.setData(owner.detailList,owner.currentType);
		}

		owner.selectedTab = 2;
		owner.highlightTab(owner.selectedTab);
		owner.currentType = "转账";
		owner.loadDetails(1, owner.currentType);
	}
}
