/*
 * Forwards the search button's clicks to the route screen's onSearchClick with the clicked view.
 */
package com.beltator.mgolf;

import android.view.View;

class RoutePlanSearchClickListener implements View.OnClickListener {
	final RoutePlan plan;

	RoutePlanSearchClickListener(RoutePlan plan) {
		this.plan = plan;
	}

	@Override
	public void onClick(View v) {
		plan.onSearchClick(v);
	}

}
