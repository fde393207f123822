/*
 * Caches a name row's text view so recycled rows skip the lookup.
 */
package com.beltator.mgolf.adapter;

import android.widget.TextView;

class BallNameViewHolder {

	final BallNameAdapter adapter;

	public TextView nameText;
	
	BallNameViewHolder(BallNameAdapter adapter) {
		this.adapter = adapter;
	}
}
