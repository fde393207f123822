/*
 * Opens InfoproActivity for the tapped search result and sends its proid as a string "proid"
 * extra.
 */
package com.beltator.mgolf.prefrentbuy;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.entity.recpro.Pro;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final PreBuySearResProList activity;

	SearchItemClickListener(PreBuySearResProList activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The list position is one ahead of the product index, so tapping position 1 reads
		// adapter.getProduct(0).
		Pro pro = activity.adapter.getProduct(position - 1);

		Intent intent = new Intent(activity, InfoproActivity.class);
		intent.putExtra("proid",
				new StringBuilder(String.valueOf(pro.getProid())).toString());
		activity.startActivity(intent);
	}
}
