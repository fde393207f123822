/*
 * Switches the consumption-detail screen to the all-records tab. Only this tab is made
 * unclickable, the shown list is emptied, and tab index 0 and its label are stored in the owner.
 * The tab is then highlighted and page 1 is loaded for that label.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;

/**
 * 全部点击事件
 */
class ConsumerTabAllClickListener implements View.OnClickListener {

	final ConsumerDetailMain owner;

	ConsumerTabAllClickListener(ConsumerDetailMain owner) {
		this.owner = owner;
		
	}

	@Override
	public void onClick(View v) {
		owner.tabContainer1.setClickable(false);
		owner.tabContainer2.setClickable(true);
		owner.tabContainer3.setClickable(true);
		owner.tabContainer4.setClickable(true);
		owner.tabContainer5.setClickable(true);
		owner.tabContainer6.setClickable(true);

		// setData still receives the previous tab's label, because currentType is updated below.
		if (owner.detailList != null) {
			owner.detailList.clear();
			if (owner.adapter != null)
				owner.adapter.setData(owner.detailList,owner.currentType);
		}

		owner.selectedTab = 0;
		owner.highlightTab(owner.selectedTab);
		owner.currentType = "全部";
		owner.loadDetails(1, owner.currentType);
	}
}
