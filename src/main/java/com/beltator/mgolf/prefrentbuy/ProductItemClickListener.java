/*
 * Opens InfoproActivity for the tapped product row and passes its proid as a string extra.
 */
package com.beltator.mgolf.prefrentbuy;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import com.beltator.mgolf.adapter.ProductAdapter;
import com.beltator.mgolf.entity.recpro.Pro;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
	final PreBuyNewOnline2 activity;

	ProductItemClickListener(PreBuyNewOnline2 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position 0 is ignored, and each later position maps to product index position - 1.
		if (position != 0) {
			// When the list has header views, its adapter is a HeaderViewListAdapter, so the
			// ProductAdapter inside is unwrapped before the lookup.
			Pro pro = ((activity.listView.getAdapter() instanceof HeaderViewListAdapter) ? (ProductAdapter) ((HeaderViewListAdapter) activity.listView
					.getAdapter()).getWrappedAdapter() : (ProductAdapter) activity.listView
					.getAdapter()).getProduct(position - 1);

			Intent intent = new Intent(activity, InfoproActivity.class);
			intent.putExtra("proid", new StringBuilder(String.valueOf(pro
					.getProid())).toString());
			activity.startActivity(intent);
		}
	}
}
