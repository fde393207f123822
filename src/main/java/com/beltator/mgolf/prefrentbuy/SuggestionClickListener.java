/*
 * Copies the keyword of the tapped suggestion into the search field.
 */
package com.beltator.mgolf.prefrentbuy;

import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.myview.SearchSuggestion;

class SuggestionClickListener implements AdapterView.OnItemClickListener {
	final PreferBuySeearch activity;

	SuggestionClickListener(PreferBuySeearch activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The item is cast to SearchSuggestion, so the adapter must hold only SearchSuggestion
		// items.
		SearchSuggestion searchWordJustEntered = (SearchSuggestion) activity.suggestAdapter
				.getItem(position);

		activity.searchEdit.setText(searchWordJustEntered.getKeyword());
	}
}
