/*
 * Keeps the four text views of one distributor row in the row's tag, so DistributorAdapter2
 * refills recycled rows without new lookups.
 */
package com.beltator.mgolf.adapter;

import android.widget.TextView;

/**
 * 用于利用ViewHolder设计模式缓存球场销售商列表的条目
 */
class DistributorHolder2 {

	final DistributorAdapter2 adapter;

	DistributorHolder2(DistributorAdapter2 adapter) {
		this.adapter = adapter;
	}

	/** 销售商名称 */
	TextView nameView;

	/** 服务内容 */
	TextView serviceView;

	/** 价格 */
	TextView priceView;

	/** 预订 */
	TextView orderView;
}
