/*
 * Opens the product detail screen for a tapped row, passing the product's id as a string extra
 * named "proid".
 */
package com.beltator.mgolf.prefrentbuy;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.entity.recpro.Pro;

class ProductItemClickListener2 implements AdapterView.OnItemClickListener{
	
	final ProductListFragment fragment;

	ProductItemClickListener2(final ProductListFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position is used directly as the adapter index, so the list must have no header
		// rows ahead of the products.
		Pro product = fragment.adapter.getProduct(position);
		Intent intent = new Intent(fragment.getActivity(), InfoproActivity.class);
		intent.putExtra("proid",product.getProid() + "");
		fragment.startActivity(intent);
	}
}
