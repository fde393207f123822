/*
 * Opens the product detail screen for a tapped list row, passing the product id as a string extra.
 */
package com.beltator.mgolf.prefrentbuy;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.entity.recpro.Pro;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final ShopListActivity activity;

	ItemClickListener(ShopListActivity shopListActivity) {
		activity = shopListActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Row positions are one ahead of product indices: position 3 reads product 2.
		Pro pro = (Pro) activity.adapter.getProduct(arg2 - 1);
		int proid = pro.getProid();
		Intent intent = new Intent(activity, InfoproActivity.class);
		// Turns the int id into text, so 42 becomes "42".
		intent.putExtra("proid", proid + "");
		activity.startActivity(intent);
	}
}
