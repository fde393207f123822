/*
 * Keeps one promotion row's image view and its name, old price, new price, discount and count
 * TextViews, so ProAdapter.getView looks them up only when it inflates a new row.
 */
package com.beltator.mgolf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 活动列表项viewHolder，用于缓存活动列表的所有视图
 */
class ProHolder {

	final ProAdapter adapter;

	ProHolder(ProAdapter adapter) {
		this.adapter = adapter;
	}

	/** 用于显示活动图片的ImageView */
	ImageView imageView;
	/** 用于显示活动名称的TextView */
	TextView nameView;
	/** 用于显示原价的TextView */
	TextView oldPriceView;
	/** 用于显示现价的TextView */
	TextView newPriceView;
	/** 用于显示折扣的TextView */
	TextView discountView;
	/** 用于显示数量的TextView */
	TextView countView;
}
