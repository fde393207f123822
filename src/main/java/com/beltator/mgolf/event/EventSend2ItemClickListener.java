package com.beltator.mgolf.event;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.beltator.mgolf.adapter.CheckStateHolder;
import com.beltator.mgolf.adapter.ViewHolder;

/**
 * Toggles the checkbox of an optional item and records its state by position.
 */
class EventSend2ItemClickListener implements OnItemClickListener {
    final EventSendActivity2 activity;

    EventSend2ItemClickListener(EventSendActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Rows 0 to 2 (the fixed name, sex and contact rows) cannot be toggled; only the server's
        // options after them change state.
        if (position > 2) {
            holder.checkBox.toggle();
            CheckStateHolder.checkedStates.put(position, holder.checkBox.isChecked());
        }
    }

}
