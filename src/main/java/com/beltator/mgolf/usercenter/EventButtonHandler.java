/*
 * Receives countdown ticks for OrEventAddActivity on the UI thread. When a tick reaches zero, it
 * makes the button clickable again and restores its green selector background; earlier ticks
 * change nothing.
 */
package com.beltator.mgolf.usercenter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.beltator.mgolf.R;

class EventButtonHandler extends Handler {
	
	final OrEventAddActivity activity;
	private final Button button;
	
	EventButtonHandler(OrEventAddActivity activity, Button button) {
		this.activity = activity;
		this.button = button;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			if (msg.arg1 == 0) {
				button.setClickable(true);
				Drawable drawable = activity.getResources().getDrawable(R.drawable.bt_green_yuan_all_selector);
				// setBackground requires API 16, which is why NewApi is suppressed.
				button.setBackground(drawable);
			}
			break;
		}
	}
}
