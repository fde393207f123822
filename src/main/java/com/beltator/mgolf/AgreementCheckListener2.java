/*
 * Enables or disables the registration button of a RegistActivity2 as a checkbox toggles, and
 * swaps its background to match, so the button looks active only while it can be clicked.
 */
package com.beltator.mgolf;

import android.annotation.SuppressLint;
import android.widget.CompoundButton;

/**
 * 设置确认按钮的样式
 * 
 */
class AgreementCheckListener2 implements CompoundButton.OnCheckedChangeListener {
	final RegistActivity2 activity;

	AgreementCheckListener2(RegistActivity2 activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// Clickability and background always change together: checked gives the selector drawable
		// and unchecked gives the gray one.
		if (isChecked) {
			activity.registButton.setClickable(true);
			activity.registButton.setBackground(activity.getResources()
					.getDrawable(R.drawable.bt_baoming_selector));
		} else {
			activity.registButton.setClickable(false);
			activity.registButton.setBackground(activity.getResources()
					.getDrawable(R.drawable.bt_gray_yuan_press));
		}
	}
}
