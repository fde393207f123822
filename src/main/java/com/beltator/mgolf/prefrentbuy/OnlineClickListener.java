/*
 * Opens PreBuyNewOnline's menu popup on any click, no matter which view was pressed.
 */
package com.beltator.mgolf.prefrentbuy;

import android.view.View;

class OnlineClickListener implements View.OnClickListener {
	final PreBuyNewOnline activity;

	OnlineClickListener(PreBuyNewOnline activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.showMenuPopup();
	}

}
