/*
 * Caches the five text views of one order row, found once at inflation, plus the adapter that
 * created it.
 */
package com.beltator.mgolf.adapter;

import android.widget.TextView;

class BallOrderViewHolder {

    final BallListAdapter owner;

    BallOrderViewHolder(BallListAdapter adapter) {
        super();
        this.owner = adapter;
    }

    public TextView titleView;
    public TextView snView;
    public TextView timeView;
    public TextView peopleView;
    public TextView statusView;

}
