/*
 * Switches the shop list to tab 2. It empties the current product list and hands the empty list to
 * the adapter so the old rows disappear. It then records the tab and lets the activity handle the
 * switch.
 */
package com.beltator.mgolf.prefrentbuy;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
	final ShopListActivity activity;

	SecondTabClickListener(ShopListActivity shopListActivity) {
		activity = shopListActivity;
	}

	@Override
	public void onClick(View arg0) {
		// products and adapter are each null-checked, so a click before any data is loaded still
		// switches tabs.
		if (activity.products != null) {
			activity.products.clear();
			activity.products.clear();
			if (activity.adapter != null) {
				activity.adapter.setProducts(activity.products);
			}
		}
		activity.currentTab = 2;
		activity.onTabClicked(activity.currentTab);
	}
}
