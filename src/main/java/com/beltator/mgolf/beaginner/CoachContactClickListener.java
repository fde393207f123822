/*
 * Closes the given dialog, then asks CoachInfoActivity to loadCoach with the string passed in as
 * mobile, which is stored as coachId.
 */
package com.beltator.mgolf.beaginner;

import android.app.Dialog;
import android.view.View;

class CoachContactClickListener implements View.OnClickListener {
	
	final CoachInfoActivity activity;
	private final String coachId;
	private final Dialog dialog;

	CoachContactClickListener(CoachInfoActivity activity,Dialog dialog2, String mobile) {
		this.activity = activity;
		dialog = dialog2;
		coachId = mobile;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		activity.loadCoach(coachId);
	}
}
