/*
 * Dialog button handler that sends the user from AddCommActivity to LoginActivity, starting the
 * login screen without finishing AddCommActivity.
 */
package com.beltator.mgolf.event;

import android.content.DialogInterface;
import android.content.Intent;

import com.beltator.mgolf.LoginActivity;

class LoginPromptListener implements DialogInterface.OnClickListener {
  final AddCommActivity activity;

  LoginPromptListener(AddCommActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent(activity, LoginActivity.class);
    activity.startActivity(intent);
  }
}
