package com.beltator.mgolf.prefrentbuy;

import android.view.View;

/**
 * Opens the sort-option popup of the page shown. Every page's fragment sets this listener on the
 * one button, so the fragment it was given is only the way to the pager.
 */
class OptionButtonClickListener implements View.OnClickListener{
	
	final ProductListFragment fragment;

	OptionButtonClickListener(final ProductListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		PreBuyNewOnline activity = (PreBuyNewOnline) fragment.getActivity();
		activity.fragments.get(activity.viewPager.getCurrentItem()).toOptionPop();
	}
}
