/*
 * Opens the auto-complete suggestions as soon as the search box gains focus, so the latest search
 * results show without typing.
 */
package com.beltator.mgolf.city;

import android.view.View;
import android.widget.AutoCompleteTextView;

class DropDownFocusListener implements View.OnFocusChangeListener {
	final SearchResultHandler handler;

	DropDownFocusListener(SearchResultHandler searchResultHandler) {
		handler = searchResultHandler;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		AutoCompleteTextView vi = (AutoCompleteTextView)v;
		if(hasFocus){
			vi.showDropDown();
		}
	}
}
