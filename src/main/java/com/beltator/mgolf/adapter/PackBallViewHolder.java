/*
 * Caches the five text views of one package order row, looked up once at inflation, plus the
 * adapter that made it.
 */
package com.beltator.mgolf.adapter;

import android.widget.TextView;

class PackBallViewHolder {

    final PackBallListAdapter owner;

    PackBallViewHolder(PackBallListAdapter adapter) {
        super();
        this.owner = adapter;
    }

    public TextView titleView;
    public TextView snView;
    public TextView timeView;
    public TextView peopleView;
    public TextView statusView;

}
