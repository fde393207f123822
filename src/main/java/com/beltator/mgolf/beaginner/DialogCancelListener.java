/*
 * Cancels the dialog it was built with when a click arrives; the activity reference is stored but
 * onClick does not use it.
 */
package com.beltator.mgolf.beaginner;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	
	final CoachInfoActivity activity;
	private final Dialog dialog;


	DialogCancelListener(CoachInfoActivity activity,Dialog dialog2) {
		this.activity = activity;
		dialog = dialog2;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
