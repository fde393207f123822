/*
 * Broadcast receiver for EventdetailActivity that checks whether an intent's action equals
 * AddCommActivity's simple name, the action EventCommentCallback broadcasts after a successful
 * comment.
 */
package com.beltator.mgolf.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class EventdetailReceiver extends BroadcastReceiver {
  final EventdetailActivity activity;

  EventdetailReceiver(EventdetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    boolean condition = AddCommActivity.class.getSimpleName().equals(action);
  }
}
