/*
 * Re-enables a button and restores its green background when a countdown tick with what 1 reaches
 * arg1 0, such as the last tick CountdownThread2 sends.
 */
package com.beltator.mgolf.usercenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.beltator.mgolf.R;

/**
 * 按钮倒计时
 */
class ButtonEnableHandler extends Handler {

    private final Button button;

    private final OrBallGPAddActivity activity;

    ButtonEnableHandler(OrBallGPAddActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    @SuppressLint("NewApi")
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Ticks with arg1 above 0 are ignored, so the button stays unclickable until the count
        // ends.
        if (msg.what == 1 && msg.arg1 == 0) {
            button.setClickable(true);
            button.setBackground(activity.getResources().getDrawable(
                    R.drawable.bt_green_yuan_all_selector));
        }
    }

}
