/*
 * Holds references to a list row's title view and radio button.
 */
package com.beltator.mgolf.usercenter;

import android.widget.RadioButton;
import android.widget.TextView;

/**
 * 列表item容器类
 *
 */
class ListItemHolder {
	public TextView titleView;
	public RadioButton radioButton;
}
