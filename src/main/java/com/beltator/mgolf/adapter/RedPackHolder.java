/*
 * Keeps a red packet row's colored left layout and its info, price and status TextViews, so
 * RedPackAdapter.getView looks them up only when it inflates a row.
 */
package com.beltator.mgolf.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 用于利用ViewHolder设计模式缓存红包列表的条目
 */
class RedPackHolder {
	final RedPackAdapter adapter;
	// 布局
	LinearLayout layoutLeft;
	TextView nameView;// 用于显示红包信息
	TextView priceView;// 用于显示红包金额

	TextView statusView;// 用于显示红包状态
	
	RedPackHolder(RedPackAdapter adapter){
		this.adapter = adapter;
	}
	
}
