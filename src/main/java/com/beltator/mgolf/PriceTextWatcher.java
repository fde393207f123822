/*
 * Recomputes the booking total on BallToBuyActivity after each edit of the watched text; the other
 * two callbacks do nothing.
 */
package com.beltator.mgolf;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 人数改变时重新计算总价
 */
class PriceTextWatcher implements TextWatcher {

	final BallToBuyActivity activity;

	PriceTextWatcher(BallToBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every change, including clearing the field, so updateTotal sees empty text
		// too.
		activity.updateTotal();
	}
}
