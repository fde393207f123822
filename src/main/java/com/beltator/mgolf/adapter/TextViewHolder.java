/*
 * Keeps one option row's TextView for a PrebuyOptionAdapter, so the lookup happens once for each
 * inflated row.
 */
package com.beltator.mgolf.adapter;

import android.widget.TextView;

/**
 * 用于利用ViewHolder设计模式缓存列表的条目
 */
class TextViewHolder {

	final PrebuyOptionAdapter adapter;
	
	TextViewHolder(PrebuyOptionAdapter adapter){
		this.adapter = adapter;
	}
	
	/** 用于显示预约选项的TextView */
	TextView titleView;
	
}
