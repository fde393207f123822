/*
 * Caches the five views of one event row; EventAdapter stores it as the row's tag.
 */
package com.beltator.mgolf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class EventViewHolder2 {
	TextView titleView;
	TextView timeView;
	TextView priceView;
	ImageView logoView;
	ImageView submitView;
	final EventAdapter owner;
	EventViewHolder2(EventAdapter adapter) {
		owner = adapter;
	}
}
