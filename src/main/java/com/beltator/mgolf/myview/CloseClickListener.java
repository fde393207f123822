/*
 * Finishes the owning OptRedPackDialog on click; it is attached to that dialog's second cancel
 * button, cancleButton2.
 */
package com.beltator.mgolf.myview;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final OptRedPackDialog path;

	CloseClickListener(OptRedPackDialog optRedPackDialog) {
		path = optRedPackDialog;
	}

	@Override
	public void onClick(View v) {
		path.finish();
	}
}
