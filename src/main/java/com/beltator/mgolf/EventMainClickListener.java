/*
 * Opens the full event screen from the main activity when its view is clicked, with no extras in
 * the intent.
 */
package com.beltator.mgolf;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.event.EventMainActivity;

class EventMainClickListener implements android.view.View.OnClickListener {

    EventMainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, EventMainActivity.class);
        activity.startActivity(intent);
    }

    final MainActivity activity;
}
