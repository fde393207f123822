/*
 * Closes the given bank picker on click without setting a result, so the caller gets a cancelled
 * result.
 */
package com.beltator.mgolf.time;

import android.view.View;

class BlankCancelListener implements View.OnClickListener {
	final BlankActivity activity;

	BlankCancelListener(BlankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
