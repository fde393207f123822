/*
 * Holds the child views of one course list row, so a recycled row can be refilled without looking
 * its views up again.
 */
package com.beltator.mgolf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 用于利用ViewHolder设计模式缓存球场列表的条目
 */
class BallDetailViewHolder {

	final BallDetailAdapter adapter;

	BallDetailViewHolder(BallDetailAdapter adapter) {
		this.adapter = adapter;
	}

	/** 球场图片 */
	ImageView iconView;

	/** 球场名称 */
	TextView nameText;

	/** 距离 */
	TextView distanceText;

	/** 价格 */
	TextView priceText;

	/** 球场数据 */
	TextView courtText;

	/** 地址 */
	TextView addressText;
}
