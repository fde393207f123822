/*
 * Keeps references to one list row's title, subtitle, tag, price and old-price TextViews and its
 * ImageView, together with the AddressListAdapter that created it, so the row can be bound again
 * without new view lookups.
 */
package com.beltator.mgolf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 用于利用ViewHolder设计模式缓存地址列表的条目
 */
class ItemHolder {

	final AddressListAdapter adapter;
	
	ItemHolder(AddressListAdapter adapter){
		this.adapter = adapter;
	}
	
	/** 用于显示标题的TextView */
	public TextView titleView;
	
	/** 用于显示副标题的TextView */
	public TextView subtitleView;
	
	/** 用于显示图片的ImageView */
	public ImageView imageView;
	
	/** 用于显示标签的TextView */
	public TextView tagView;
	
	/** 用于显示价格的TextView */
	public TextView priceView;
	
	/** 用于显示原价格的TextView */
	public TextView oldPriceView;
	
}
