/*
 * Makes GPToOrderActivity's deleteButton visible on every text change; nothing here hides it
 * again, and the before and after callbacks do nothing.
 */
package com.beltator.mgolf.ball;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the phone field's clear button on each edit.
 */
class PhoneTextWatcher implements TextWatcher {
	final GPToOrderActivity activity;

	PhoneTextWatcher(GPToOrderActivity activity) {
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
		// Runs for any change, even one that empties the field, so the button stays visible on
		// empty text.
		activity.deleteButton.setVisibility(View.VISIBLE);
	}
}
