/*
 * Forwards the node button's clicks to the route screen's nodeClick with the clicked view.
 */
package com.beltator.mgolf;

import android.view.View;

class RoutePlanNodeClickListener implements View.OnClickListener {
	final RoutePlan plan;

	RoutePlanNodeClickListener(RoutePlan plan) {
		this.plan = plan;
	}

	@Override
	public void onClick(View v) {
		plan.nodeClick(v);
	}

}
