package com.beltator.mgolf.practice;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recomputes the total when the count changes.
 */
class NumTextWatcher implements TextWatcher {
	final PracToBuyActivity activity;

	NumTextWatcher(PracToBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// This fires on every edit, clearing included, so updateTotalPrice also sees empty or
		// partial counts.
		activity.updateTotalPrice();
	}
}
