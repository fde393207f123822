/*
 * Caches a product row's image and five text views; oldPriceText already carries the
 * strike-through paint flag.
 */
package com.beltator.mgolf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ProductViewHolder {

	final ProductAdapter adapter;

	ImageView imageView;
	TextView nameText;
	TextView oldPriceText;
	TextView newPriceText;
	TextView discountText;
	TextView countText;
	
	ProductViewHolder(ProductAdapter adapter) {
		this.adapter = adapter;
	}
}
