/*
 * Caches the five text views of one event order row, found once at inflation, with the adapter
 * that built it.
 */
package com.beltator.mgolf.adapter;

import android.widget.TextView;

class EventOrderViewHolder {

    final EventOrderListAdapter owner;

    EventOrderViewHolder(EventOrderListAdapter adapter) {
        super();
        this.owner = adapter;
    }

    public TextView titleView;
    public TextView snView;
    public TextView timeView;
    public TextView peopleView;
    public TextView statusView;

}
