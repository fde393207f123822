/*
 * Holds the five text views of one ball-package order row, so OrderBallAdapter can reuse a
 * recycled row without looking them up again.
 */
package com.beltator.mgolf.adapter;

import android.widget.TextView;

/**
 * 订单球包列表viewHolder
 */
class OrderBallViewHolder {

	public TextView title, sn, attime, npeople, status;
	
	final OrderBallAdapter adapter;

	OrderBallViewHolder(OrderBallAdapter adapter) {
		this.adapter = adapter;
	}
}
