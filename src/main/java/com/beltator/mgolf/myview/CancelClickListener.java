/*
 * Finishes the owning OptRedPackDialog on click; it is attached to that dialog's first cancel
 * button.
 */
package com.beltator.mgolf.myview;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final OptRedPackDialog path;

	CancelClickListener(OptRedPackDialog optRedPackDialog) {
		path = optRedPackDialog;
	}

	@Override
	public void onClick(View v) {

		path.finish();

	}
}
