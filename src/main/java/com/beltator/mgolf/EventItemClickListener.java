/*
 * Opens the event detail screen for a tapped row of the home event list and passes the event as an
 * extra.
 */
package com.beltator.mgolf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.event.EventdetailActivity;

class EventItemClickListener implements AdapterView.OnItemClickListener {
    EventItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, EventdetailActivity.class);
        // The list position is one ahead of the adapter index, so row 1 maps to event 0.
        intent.putExtra("event", activity.eventAdapter.getEvent(position - 1));
        activity.startActivity(intent);
    }

    final MainActivity activity;
}
