/*
 * Handles a tap on one button in a group of attribute buttons. It stores the tapped button's text
 * in activity.selectedSize and turns that button green with white text. It greys every other
 * button with black text, then calls loadStock for the new choice.
 */
package com.beltator.mgolf.prefrentbuy;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.beltator.mgolf.R;

class ColorButtonClickListener implements View.OnClickListener {
	final ProAtrrActivity activity;

	private final Button[] btColors;

	ColorButtonClickListener(ProAtrrActivity activity, Button[] btSizes) {
		this.activity = activity;
		this.btColors = btSizes;

	}

	@Override
	public void onClick(View view) {
		// Each button's tag must hold its own Integer index into the array, or the cast or the
		// array lookup fails.
		int index = (Integer) view.getTag();
		activity.selectedSize = btColors[index].getText().toString();
		btColors[index].setBackgroundColor(activity.getResources().getColor(
				R.color.atrr_bt_green));
		btColors[index].setTextColor(activity.getResources().getColor(
				R.color.white));
		for (int j = 0; j < btColors.length; j++) {// 取消其他按钮选中背景
			if (btColors[index] != btColors[j]) {
				btColors[j].setBackgroundColor(activity.getResources().getColor(
						R.color.txt_gray));
				btColors[index].setTextColor(activity.getResources().getColor(
						R.color.white));
				btColors[j].setTextColor(Color.BLACK);
			}
		}
		activity.loadStock();
	}
}
