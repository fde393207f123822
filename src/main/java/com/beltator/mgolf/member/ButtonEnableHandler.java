/*
 * Re-enables the pay button when its countdown ends. It handles only messages with what 1, and
 * only when arg1 (the seconds left) is 0 does it make the button clickable again and restore its
 * green selector background.
 */
package com.beltator.mgolf.member;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.beltator.mgolf.R;

final class ButtonEnableHandler extends Handler {

    private final Button button;
	final OrOpenMemberAddActivity activity;

    ButtonEnableHandler(OrOpenMemberAddActivity activity, Button button) {
    	this.activity = activity;
        this.button = button;
    }

    @SuppressLint("NewApi")
	@Override
    public void handleMessage(Message message) {
        super.handleMessage(message);

        if (message.what == 1) {
            // Other arg1 values are the ticks before the last one, so the button stays grey and
            // unclickable until the 0 tick arrives.
            if (message.arg1 == 0) {
                button.setClickable(true);
                button.setBackground(activity.getResources().getDrawable(R.drawable.bt_green_yuan_all_selector));
            }
        }
    }

}
