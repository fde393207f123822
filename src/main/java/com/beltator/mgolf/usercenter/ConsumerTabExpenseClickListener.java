/*
 * Switches the consumption-detail screen to the expense tab, index 3. This tab becomes unclickable
 * and the rest clickable, the shown rows are cleared, and the tab is highlighted. Page 1 is then
 * loaded for the expense label.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;

/**
 * 支出点击事件
 */
class ConsumerTabExpenseClickListener implements View.OnClickListener {

	final ConsumerDetailMain owner;

	ConsumerTabExpenseClickListener(ConsumerDetailMain owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.tabContainer1.setClickable(true);
		owner.tabContainer2.setClickable(true);
		owner.tabContainer3.setClickable(true);
		owner.tabContainer4.setClickable(false);
		owner.tabContainer5.setClickable(true);
		owner.tabContainer6.setClickable(true);

		if (owner.detailList != null) {
			owner.detailList.clear();
			// The emptied list goes to the adapter with the label of the tab being left, since
			// currentType changes afterwards.
			if (owner.adapter != null)
				owner.adapter.setData(owner.detailList,owner.currentType);
		}
		owner.selectedTab = 3;
		owner.highlightTab(owner.selectedTab);
		owner.currentType = "支出";
		owner.loadDetails(1, owner.currentType);
	}
}
