package com.beltator.mgolf.prefrentbuy;

import android.view.View;

/**
 * Opens the sort-option popup of the fragment it was given.
 */
class OptionButtonClickListener implements View.OnClickListener{
	
	final ProductListFragment fragment;

	OptionButtonClickListener(final ProductListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.toOptionPop();
	}
}
