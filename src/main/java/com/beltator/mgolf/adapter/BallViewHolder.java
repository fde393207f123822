/*
 * Row view cache tied to a CommentAdapter, holding a content layout, three text views and five
 * image views so a recycled row needs no fresh lookups.
 */
package com.beltator.mgolf.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class BallViewHolder{
    final CommentAdapter owner;

    BallViewHolder(CommentAdapter adapter){
        super();
        this.owner =adapter;
    }
    public LinearLayout contentLayout;
    public TextView titleView;
    public TextView priceView;
    public TextView dateView;
    public ImageView photoView;
    public ImageView badgeView;
    public ImageView arrowView;
    public ImageView statusView;
    public ImageView checkView;
}
