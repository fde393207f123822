/*
 * Returns the city whose name is in the search box as the result under "city", then closes the
 * screen. The city is looked up in cityMap from the latest search, and a name with no map entry
 * puts a null value.
 */
package com.beltator.mgolf.city;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.entity.CityEntity;

final class SearchClickListener implements View.OnClickListener {
	final CityActivity activity;

	SearchClickListener(CityActivity v) {
		activity = v;
	}

	@Override
	public void onClick(View v) {
		String name = this.activity.searchView.getText().toString();
		Intent intent = new Intent(this.activity, CityActivity.class);
		intent.putExtra("city", this.activity.cityMap.get(name));
		this.activity.setResult(0, intent);
		this.activity.finish();
	}
}
