/*
 * Empties the search field and hides the clear button.
 */
package com.beltator.mgolf.prefrentbuy;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
	final PreferBuySeearch activity;

	ClearSearchClickListener(PreferBuySeearch activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String all = activity.searchEdit.getText().toString();
		if (all != null) {
			activity.searchEdit.setText("");
			// The button stays hidden until SearchTextWatcher makes it visible on the next text
			// change.
			activity.clearButton.setVisibility(View.GONE);
		}
	}
}
