/*
 * Updates the get-code button from the countdown thread's messages. Code 1 carries the seconds
 * left in arg1: a nonzero value is shown as "N秒", and zero restores the retry label, clickability
 * and green background.
 */
package com.beltator.mgolf.usercenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.R;

/**
 * 验证码重新获取倒计时
 *
 */
class BindMobileCountdownHandler extends Handler {

    BindMobileCountdownHandler(BindMobileActivity activity) {
        this.activity = activity;
    }

    final BindMobileActivity activity;

    /**
     * 处理消息
     */
    @SuppressLint("NewApi")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 1) {
            int count = msg.arg1;

            // Reaching 0 ends the countdown, so after 59, 58 … 1 the button can be used again.
            // Other message codes are ignored.
            if (count == 0) {
                activity.codeButton.setText("重新获取");
                activity.codeButton.setClickable(true);
                activity.codeButton.setBackground(activity.getResources().getDrawable(R.drawable.bt_green_yuan_all_selector));
            } else {
                activity.codeButton.setText(count + "秒");
            }
        }
    }

}
