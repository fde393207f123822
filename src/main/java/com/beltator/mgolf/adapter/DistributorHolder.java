/*
 * Holds the three TextViews of one distributor row, so DistributorAdapter.getView looks them up
 * once for each inflated view.
 */
package com.beltator.mgolf.adapter;

import android.widget.TextView;

/**
 * 用于利用ViewHolder设计模式缓存销售商列表的条目
 */
class DistributorHolder {

	final DistributorAdapter adapter;

	DistributorHolder(DistributorAdapter adapter) {
		this.adapter = adapter;
	}

	/** 用于显示卡类型的TextView */
	TextView nameView;

	/** 用于显示用卡信息的TextView */
	TextView serviceView;

	/** 用于下单的TextView */
	TextView orderView;

}
