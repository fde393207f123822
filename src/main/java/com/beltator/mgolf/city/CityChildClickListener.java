/*
 * Handles a tap on a city in the expandable list by copying its name into the search box and
 * recording the matching database entity in history. The screen stays open, so the choice is
 * returned only when the confirm button is pressed.
 */
package com.beltator.mgolf.city;

import android.view.View;
import android.widget.ExpandableListView;

import com.beltator.mgolf.db.CityDao;
import com.beltator.mgolf.entity.CityEntity;

class CityChildClickListener implements ExpandableListView.OnChildClickListener {
	final CityActivity activity;

	CityChildClickListener(CityActivity cityActivity) {
		activity = cityActivity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		String name = (String) this.activity.adapter.getChild(groupPosition, childPosition);
		this.activity.searchView.setText(name);
		CityEntity entity = new CityDao(activity).getCityByName(name);
		this.activity.saveHistory(entity);
		// Returning false leaves the click unconsumed.
		return false;
	}
}
