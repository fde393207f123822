/*
 * Holds the title, time, price, logo and submit views found once per inflated event row, plus its
 * adapter.
 */
package com.beltator.mgolf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class EventViewHolder {
    final EventListAdapter owner;
    EventViewHolder(EventListAdapter host){
        this.owner = host;
    }

    TextView titleView;
    TextView timeView;
    TextView priceView;
    ImageView logoView;
    ImageView submitView;
}
