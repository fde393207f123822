/*
 * Cancel-button handler for PhoneListClickListener's dial dialog; its empty body leaves only the
 * dialog's default dismissal.
 */
package com.beltator.mgolf.event;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
  final PhoneListClickListener owner;

  CancelClickListener(PhoneListClickListener owner) {
    this.owner = owner;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
  }
}
