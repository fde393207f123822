/*
 * Keeps a membership level row's name, price info and introduction TextViews, so
 * VipLevelAdapter.getView finds them once for each inflated row.
 */
package com.beltator.mgolf.adapter;

import android.widget.TextView;

/**
 * 用于利用ViewHolder设计模式缓存会员等级列表的条目
 */
class VipLevelHolder {

	final VipLevelAdapter adapter;
	
	VipLevelHolder(VipLevelAdapter adapter){
		this.adapter = adapter;
	}
	
	/** 用于显示会员等级名称的TextView */
	public TextView nameView;
	public TextView priceInfoView;
	public TextView introduceView;
	
}
