/*
 * Resets ShopListActivity to its first tab. It clears the product list in place, hands it to the
 * adapter if one exists, sets currentTab to 1 and reloads that tab through onTabClicked.
 */
package com.beltator.mgolf.prefrentbuy;

import android.view.View;

class ShopListRefreshClickListener implements View.OnClickListener {
	final ShopListActivity activity;

	ShopListRefreshClickListener(ShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.products != null) {
			activity.products.clear();
			if (activity.adapter != null) {
				activity.adapter.setProducts(activity.products);
			}
		}
		activity.currentTab = 1;
		activity.onTabClicked(activity.currentTab);
	}
}
