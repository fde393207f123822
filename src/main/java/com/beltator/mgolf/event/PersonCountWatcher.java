package com.beltator.mgolf.event;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recomputes the total on each change of the player count.
 */
class PersonCountWatcher implements TextWatcher {
  final JoinEventActivity activity;

  PersonCountWatcher(JoinEventActivity activity) {
    this.activity = activity;
  }

  @Override public void afterTextChanged(Editable s) {
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  /**
   * This fires on every keystroke, clearing the field included, so updateTotal sees empty and
   * partial counts too.
   */
  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    activity.updateTotal();
  }
}
