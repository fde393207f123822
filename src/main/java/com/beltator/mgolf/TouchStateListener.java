/*
 * Pauses ad auto-scroll while a finger is down or moving on the view, and resumes it on release.
 */
package com.beltator.mgolf;

import android.view.MotionEvent;
import android.view.View;

class TouchStateListener implements View.OnTouchListener {

    TouchStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            activity.resumed = false;
            break;
        case MotionEvent.ACTION_MOVE:
            activity.resumed = false;
            break;
        case MotionEvent.ACTION_UP:
            activity.resumed = true;
            break;
        // Any other action, such as cancel, also resumes scrolling.
        default:
            activity.resumed = true;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

    final MainActivity activity;
}
