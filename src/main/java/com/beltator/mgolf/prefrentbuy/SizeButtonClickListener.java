/*
 * Handles a tap on one button in a group of attribute buttons. It stores the tapped button's text
 * in activity.selectedColor and turns that button green with white text. It greys every other
 * button with black text, then calls loadStock for the new choice.
 */
package com.beltator.mgolf.prefrentbuy;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.beltator.mgolf.R;

class SizeButtonClickListener implements View.OnClickListener {
	final ProAtrrActivity activity;

	private final Button[] btSizes;

	SizeButtonClickListener(ProAtrrActivity activity, Button[] btSizes) {
		this.activity = activity;
		this.btSizes = btSizes;

	}

	@Override
	public void onClick(View view) {
		int index = (Integer) view.getTag();
		activity.selectedColor = btSizes[index].getText().toString();
		btSizes[index].setBackgroundColor(activity.getResources().getColor(
				R.color.atrr_bt_green));
		btSizes[index].setTextColor(activity.getResources().getColor(
				R.color.white));
		for (int j = 0; j < btSizes.length; j++) {// 取消其他按钮选中背景
			// Buttons are compared by reference, so only the tapped instance keeps its highlight.
			if (btSizes[index] != btSizes[j]) {
				btSizes[j].setBackgroundColor(activity.getResources().getColor(
						R.color.txt_gray));
				btSizes[j].setTextColor(Color.BLACK);
			}
		}
		activity.loadStock();
	}
}
