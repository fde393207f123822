/*
 * Caches the title, price, supplier and image views of one PackListAdapter row, for reuse when the
 * row is recycled.
 */
package com.beltator.mgolf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * PackListAdapter的viewHolder
 */
class PackListViewHolder {

	public TextView title,price,supname;
	public ImageView image;
	
	final PackListAdapter adapter;
	
	PackListViewHolder(PackListAdapter adapter) {
		this.adapter = adapter;
	}
}
