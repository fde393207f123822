/*
 * Moves the ad pager to the page whose index arrives as the message code, as posted by the
 * auto-scroll loop.
 */
package com.beltator.mgolf;

import android.os.Handler;
import android.os.Message;

/**
 * 页面滚动处理器
 */
class PageSwitchHandler extends Handler {

        final MainActivity activity;

        PageSwitchHandler(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            activity.adsPager.setCurrentItem(msg.what);
            super.handleMessage(msg);
        }

    }
