/*
 * Forwards every click on the view it is attached to to the given CoachInfoActivity's handleClick,
 * keeping no state of its own.
 */
package com.beltator.mgolf.beaginner;

import android.view.View;

class CoachInfoClickListener implements View.OnClickListener {

	final CoachInfoActivity activity;

	CoachInfoClickListener(CoachInfoActivity coach) {
		this.activity = coach;
	}

	@Override
	public void onClick(View v) {
		this.activity.handleClick();
	}
}
