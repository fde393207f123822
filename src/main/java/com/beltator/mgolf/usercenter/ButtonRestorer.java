/*
 * Re-enables a button and restores its green background once a countdown reaches zero. It reacts
 * only to a message with what 1 and arg1 0, which DelayedCallTask sends on its last tick.
 */
package com.beltator.mgolf.usercenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.beltator.mgolf.R;

class ButtonRestorer extends Handler
{
    ButtonRestorer(OrPreferBuyAddActivity activity, Button button)
    {
        this.activity = activity;
        this.button = button;
    }

    @SuppressLint({ "NewApi" })
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        if(msg.what == 1 && msg.arg1 == 0)
        {
            button.setClickable(true);
            button.setBackground(activity.getResources().getDrawable(R.drawable.bt_green_yuan_all_selector));
        }
    }

    final OrPreferBuyAddActivity activity;
    private final Button button;
}
