/*
 * Caches the five text views of one special-offer row, for reuse by SpecialAdapter when a row is
 * recycled.
 */
package com.beltator.mgolf.adapter;

import android.widget.TextView;

/**
 * 今日特价viewholder
 */
class SpecialViewHolder {

	TextView date,oprice,price,time,tbname;
	final SpecialAdapter adapter;
	
	SpecialViewHolder(SpecialAdapter adapter) {
		this.adapter = adapter;
	}
}
