/*
 * Moves the activity's pager to the page whose index arrives as the message code, so page switches
 * can be posted to this handler.
 */
package com.beltator.mgolf.prefrentbuy;

import android.os.Handler;
import android.os.Message;

/**
 * 消息异步处理
 *
 */
class PagerHandler extends Handler {

	final InfoproActivity activity;

	PagerHandler(InfoproActivity infoproActivity) {
		activity = infoproActivity;
	}

	@Override
    public void handleMessage(Message msg) {
		 // Any int is accepted as the page index; ViewPager clamps it to the page range.
		 activity.pager.setCurrentItem(msg.what);
         super.handleMessage(msg);
    }

}
