/*
 * Popup click handler that only writes a verbose log entry; the clicked index is ignored.
 */
package com.beltator.mgolf;

import android.util.Log;

import com.baidu.mapapi.map.PopupClickListener;

class RoutePlanPopupLogListener implements PopupClickListener {
	final RoutePlan plan;

	RoutePlanPopupLogListener(RoutePlan plan) {
		this.plan = plan;
	}

	@Override
	public void onClickedPopup(int index) {
		Log.v("click", "clickapoapo");
	}

}
