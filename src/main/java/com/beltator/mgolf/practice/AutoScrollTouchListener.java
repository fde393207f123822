/*
 * Tracks touches on a view by clearing the activity's loaded flag while a finger is down or
 * moving, and setting it again on release, cancel or any other action.
 */
package com.beltator.mgolf.practice;

import android.view.MotionEvent;
import android.view.View;

class AutoScrollTouchListener implements View.OnTouchListener {
    final PracInfoActivity activity;

    AutoScrollTouchListener(PracInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
            activity.loaded = false;
            break;
        case MotionEvent.ACTION_UP:
            activity.loaded = true;
            break;
        default:
            activity.loaded = true;
            break;
        }
        // Returning false leaves the event unconsumed, so the view still scrolls and handles
        // clicks as usual.
        return false;
    }
}
