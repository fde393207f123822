/*
 * Keeps a practice row's logo ImageView and its name, distance and address TextViews, so
 * PracticeAdapter.getView looks them up only when it inflates a new row.
 */
package com.beltator.mgolf.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 用于利用ViewHolder设计模式缓存练习场列表的条目
 */
class PracticeHolder {

	final PracticeAdapter adapter;

	PracticeHolder(PracticeAdapter adapter) {
		this.adapter = adapter;
	}

	/** 用于显示练习场图标的ImageView */
	ImageView logoView;

	/** 用于显示练习场名称的TextView */
	TextView nameView;

	/** 用于显示与定位之间的距离的TextView */
	TextView distanceView;

	/** 用于显示练习场地址的TextView */
	TextView addressView;

}
