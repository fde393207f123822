/*
 * Starts navigation on the route screen through startRoute when the button is clicked.
 */
package com.beltator.mgolf;

import android.view.View;

class RoutePlanStartClickListener implements View.OnClickListener {
	final RoutePlan plan;

	RoutePlanStartClickListener(RoutePlan plan) {
		this.plan = plan;
	}

	@Override
	public void onClick(View v) {
		plan.startRoute();
	}

}
