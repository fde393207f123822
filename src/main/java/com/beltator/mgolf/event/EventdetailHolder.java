/*
 * Keeps one final reference to an EventdetailActivity, set at construction.
 */
package com.beltator.mgolf.event;

final class EventdetailHolder {
  final EventdetailActivity activity;

  EventdetailHolder(EventdetailActivity activity) {
    this.activity = activity;
  }
}
