/*
 * Opens EventdetailActivity for the tapped row of the event list. The adapter's EventEntity at
 * that position is passed as the "event" extra.
 */
package com.beltator.mgolf.event;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.beltator.mgolf.entity.event.EventEntity;

class EventMainItemClickListener implements OnItemClickListener {
    final EventMainActivity activity;

    EventMainItemClickListener(EventMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        EventEntity event = activity.eventsAdapter.getEventAt(position);
        Intent intent = new Intent(activity, EventdetailActivity.class);
        // Putting an object into an Intent extra needs EventEntity to be Serializable or
        // Parcelable.
        intent.putExtra("event", event);
        activity.startActivity(intent);
    }

}
