/*
 * Moves the banner pager to the page index carried in the message's what field, so a posted
 * message can switch banner pages.
 */
package com.beltator.mgolf.practice;

import android.os.Handler;
import android.os.Message;

/**
 * handler for banner
 */
class PageSwitchHandler extends Handler {
    final PracInfoActivity activity;

    PageSwitchHandler(PracInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        activity.advPager.setCurrentItem(what);
        super.handleMessage(msg);
    }
}
