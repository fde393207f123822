/*
 * On a popup click, swaps the marker icon of the item last tapped in RoutePlanItemizedOverlay,
 * pushes it back into the overlay and redraws the map, so a marker tap must come first.
 */
package com.beltator.mgolf;

import com.baidu.mapapi.map.PopupClickListener;

class RoutePlanPopupMarkerListener implements PopupClickListener {
	final RoutePlan plan;

	RoutePlanPopupMarkerListener(RoutePlan plan) {
		this.plan = plan;
	}

	@Override
	public void onClickedPopup(int index) {
		// 更改选中的标记物图标图标
		plan.selectedItem
				.setMarker(plan.getResources().getDrawable(R.drawable.nav_turn_via_1));
		plan.itemOverlay.updateItem(plan.selectedItem);
		plan.mapView.refresh();
	}

}
