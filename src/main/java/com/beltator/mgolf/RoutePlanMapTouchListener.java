/*
 * Hides the route screen's popup on a single map tap if one was created; double and long taps are
 * ignored.
 */
package com.beltator.mgolf;

import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

class RoutePlanMapTouchListener implements MKMapTouchListener {
	final RoutePlan plan;

	RoutePlanMapTouchListener(RoutePlan plan) {
		this.plan = plan;
	}

	@Override
	public void onMapClick(GeoPoint point) {
		if (plan.popupOverlay != null) {
			plan.popupOverlay.hidePop();
		}

	}

	@Override
	public void onMapDoubleClick(GeoPoint point) {

	}

	@Override
	public void onMapLongClick(GeoPoint point) {

	}

}
