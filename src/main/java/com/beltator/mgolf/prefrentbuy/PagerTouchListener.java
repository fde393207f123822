/*
 * Tracks whether the user is touching the pager. The activity's ready flag is cleared while a
 * finger is down or moving and set again when it lifts or any other action arrives. The listener
 * returns false, so the pager still handles the touch itself.
 */
package com.beltator.mgolf.prefrentbuy;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触屏事件监听
 *
 */
class PagerTouchListener implements View.OnTouchListener {
	final InfoproActivity activity;

	PagerTouchListener(InfoproActivity infoproActivity) {
		activity = infoproActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
        	activity.ready = false;
            break;
        case MotionEvent.ACTION_UP:
        	activity.ready = true;
            break;
        // Covers ACTION_CANCEL and any other action, so ready is restored when a gesture is
        // interrupted.
        default:
        	activity.ready = true;
            break;
        }
		return false;
	}

}
