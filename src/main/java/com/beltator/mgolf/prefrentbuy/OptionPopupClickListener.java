/*
 * Applies the sort choice picked in the product page's option popup. The row position becomes a
 * sort/rule pair, the fragment reloads with it, the adapter marks the row selected, and the popup
 * closes.
 */
package com.beltator.mgolf.prefrentbuy;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.beltator.mgolf.adapter.PrebuyOptionAdapter;

class OptionPopupClickListener implements AdapterView.OnItemClickListener{

	final ProductListFragment fragment;
	private final PopupWindow popupWindow;
	private final PrebuyOptionAdapter adapter;

	OptionPopupClickListener(final ProductListFragment fragment, final PrebuyOptionAdapter adapter,
			final PopupWindow popupWindow) {
		super();
		this.fragment = fragment;
		this.adapter = adapter;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int sortType = 0;
		int ruleType = 0;
		// Positions map to sort/rule pairs, in the order of the options listed.
		switch (position) {
		case 0:
			sortType = 0;
			ruleType = 1;
			break;
		case 1:
			sortType = 0;
			ruleType = 0;
			break;
		case 2:
			sortType = 1;
			ruleType = 1;
			break;
		case 3:
			sortType = 1;
			ruleType = 0;
			break;
		// Any position past the four rows falls back to sort 0 and rule 0, the same pair as
		// position 1.
		default:
			sortType = 0;
			ruleType = 0;
			break;
		}
		// The page keeps its product type; only the sort changes.
		fragment.setFilter(fragment.productType, sortType, ruleType);
		adapter.setSelectedIndex(position);
		adapter.notifyDataSetChanged();
		popupWindow.dismiss();
	}
}
