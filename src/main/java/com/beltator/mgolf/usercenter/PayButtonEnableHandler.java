/*
 * Re-enables the pay button and restores its green background when a countdown message reaches
 * zero.
 */
package com.beltator.mgolf.usercenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.beltator.mgolf.R;

class PayButtonEnableHandler extends Handler {

	PayButtonEnableHandler(OrBallUpdateActivity a,Button b) {
		activity=a;
		button=b;
	}
	
	final OrBallUpdateActivity activity;

	private  final Button button;

	@SuppressLint("NewApi")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only what 1 with arg1 0 acts; an earlier tick such as arg1 3 changes nothing.
		if (msg.what == 1 && msg.arg1 == 0) {
			button.setClickable(true);
			button.setBackground(activity.getResources().getDrawable(R.drawable.bt_green_yuan_all_selector));
		}
	}
}
