/*
 * Caches the title, price and image views of one PackAdapter row, so recycled rows skip the view
 * lookups.
 */
package com.beltator.mgolf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 球包viewHolder
 */
class PackViewHolder {

	public TextView title,price;
	public ImageView image;
	
	final PackAdapter adapter;
	
	PackViewHolder(PackAdapter adapter) {
		this.adapter = adapter;
	}
}
