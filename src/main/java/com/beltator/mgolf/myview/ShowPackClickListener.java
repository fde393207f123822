/*
 * Switches the red-pack dialog from its unopened layout to the opened one on click, the same
 * switch initView makes when from is 1.
 */
package com.beltator.mgolf.myview;

import android.view.View;

class ShowPackClickListener implements View.OnClickListener {

	final OptRedPackDialog path;

	ShowPackClickListener(OptRedPackDialog optRedPackDialog) {
		path = optRedPackDialog;
	}

	@Override
	public void onClick(View v) {
		path.packLayout.setVisibility(View.GONE);
		path.openLayout.setVisibility(View.VISIBLE);
	}
}
