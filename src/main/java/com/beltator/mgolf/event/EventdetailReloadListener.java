/*
 * Dialog button handler that asks EventdetailActivity to fetch the event detail again through
 * fetchDetailInfo, whichever button index was pressed.
 */
package com.beltator.mgolf.event;

import android.content.DialogInterface;

class EventdetailReloadListener implements DialogInterface.OnClickListener {
  final EventdetailActivity activity;

  EventdetailReloadListener(EventdetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.fetchDetailInfo();
  }
}
