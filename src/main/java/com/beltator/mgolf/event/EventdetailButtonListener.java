/*
 * Click listener that forwards every tap on its view to EventdetailActivity.onJoinClick.
 */
package com.beltator.mgolf.event;

import android.view.View;

class EventdetailButtonListener implements View.OnClickListener {
  final EventdetailActivity activity;

  EventdetailButtonListener(EventdetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.onJoinClick();
  }
}
