/*
 * Caches the views of one goods row in an order, so OrderGoodsAdapter.getView can rebind a
 * recycled row without repeated findViewById lookups.
 */
package com.beltator.mgolf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 订单用品列表viewHolder
 */
class GoodsViewHolder {

	public TextView name, sn, price, attr, status,num;
	public ImageView image;
	
	final OrderGoodsAdapter adapter;

	GoodsViewHolder(OrderGoodsAdapter adapter) {
		this.adapter = adapter;
	}
}
