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
		// Positions map to sort/rule pairs; the list only has positions 0 to 3, so position 2
		// falls to the default 0/0.
		switch (position) {
		case 0:
			sortType = 0;
			ruleType = 1;
			break;
		case 1:
			sortType = 0;
			ruleType = 0;
			break;
		case 3:
			sortType = 1;
			ruleType = 1;
			break;
		case 4:
			sortType = 1;
			ruleType = 0;
			break;
		default:
			sortType = 0;
			ruleType = 0;
			break;
		}
		// The position is passed as the new product type as well as choosing the sort.
		fragment.setFilter(position, sortType, ruleType);
		adapter.setSelectedIndex(position);
		adapter.notifyDataSetChanged();
		// Dismissed last, after the new load has been started.
		popupWindow.dismiss();
	}
}
