/*
 * When a popup closes, resets the activity's view pager background to a fully transparent color
 * drawable.
 */
package com.beltator.mgolf.prefrentbuy;

import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener{

	final PreBuyNewOnline activity;

	PopupDismissListener(final PreBuyNewOnline activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.viewPager.setBackground(new ColorDrawable(0));
	}
}
