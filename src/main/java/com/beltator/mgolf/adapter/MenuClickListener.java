/*
 * Handles a tap on one menu row by casting the adapter's context to PreBuyNewOnline and calling
 * selectPage with the position captured at bind time. The adapter must be built with that activity
 * as its context, or the cast throws ClassCastException.
 */
package com.beltator.mgolf.adapter;

import android.view.View;

import com.beltator.mgolf.prefrentbuy.PreBuyNewOnline;

/**
 * 菜单项点击事件监听器
 */
class MenuClickListener implements View.OnClickListener {

	final MenuAdapter adapter;
	private final int position;
	
	MenuClickListener(MenuAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		((PreBuyNewOnline)adapter.context).selectPage(position);
	}

}
