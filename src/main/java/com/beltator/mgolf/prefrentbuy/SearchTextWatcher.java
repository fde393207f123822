/*
 * On every text change, filters the suggestion adapter with the new text and shows the clear
 * button. It hides the suggestion list when applyFilter returns true and shows it otherwise.
 */
package com.beltator.mgolf.prefrentbuy;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
	final PreferBuySeearch activity;

	SearchTextWatcher(PreferBuySeearch activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		boolean atu = activity.suggestAdapter.applyFilter(s);
		// The clear button is shown even when the text becomes empty; ClearSearchClickListener
		// hides it again.
		activity.clearButton.setVisibility(View.VISIBLE);
		if (atu) {
			activity.suggestListView.setVisibility(View.GONE);
		} else {
			activity.suggestListView.setVisibility(View.VISIBLE);
		}
	}
}
