/*
 * Keeps a menu row's TextView so MenuAdapter.getView finds it once for each inflated row.
 */
package com.beltator.mgolf.adapter;

import android.widget.TextView;

/**
 * 用于利用ViewHolder设计模式缓存菜单列表的条目
 */
class MenuHolder {

	final MenuAdapter adapter;
	
	MenuHolder(MenuAdapter adapter){
		this.adapter = adapter;
	}
	
	/** 用于显示菜单文本的TextView */
	public TextView menuText;
	
}
