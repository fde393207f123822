/*
 * Passes a click on its view to EventSendActivity1.ShowPickDialog; the clicked view itself is
 * ignored.
 */
package com.beltator.mgolf.event;

import android.view.View;
import android.view.View.OnClickListener;

class ShowPickDialogListener implements OnClickListener {
    final EventSendActivity1 activity;

    ShowPickDialogListener(EventSendActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.ShowPickDialog();
    }
}
