/*
 * Dial-button handler for the phone dialog: it starts an ACTION_CALL intent with a tel: URI for
 * the chosen number through the JoinEventActivity that owns the PhoneListClickListener.
 */
package com.beltator.mgolf.event;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialCallListener implements DialogInterface.OnClickListener {
  final PhoneListClickListener owner;
  private final String phoneNumber;

  DialCallListener(PhoneListClickListener owner, String phoneNumber) {
    this.owner = owner;
    this.phoneNumber = phoneNumber;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
    owner.activity.startActivity(intent);
  }
}
