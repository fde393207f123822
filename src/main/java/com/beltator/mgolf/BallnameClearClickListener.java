/*
 * Empties the search box and hides the clear button when it is tapped.
 */
package com.beltator.mgolf;

import android.view.View;

/**
 * 清楚内容事件监听
 */
class BallnameClearClickListener implements View.OnClickListener {
	
	final BallnameActivity activity;
	
	BallnameClearClickListener(BallnameActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		String s = activity.searchEdit.getText().toString();
		if (s != null) {
			activity.searchEdit.setText("");
			// Hidden after setText, so a text watcher that shows the button on every change cannot
			// leave it visible.
			activity.clearButton.setVisibility(View.GONE);
		}
	}	
}
