/*
 * Handles a pick in the phone list: it reads the number at the picked index of R.array.phone_nums
 * and shows a confirm dialog whose dial and cancel buttons are handled by DialCallListener and
 * CancelClickListener.
 */
package com.beltator.mgolf.event;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.beltator.mgolf.R;

class PhoneListClickListener implements DialogInterface.OnClickListener {
  final JoinEventActivity activity;

  PhoneListClickListener(JoinEventActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    String phone_num = activity.getResources().getStringArray(R.array.phone_nums)[which];
    AlertDialog.Builder builder = new AlertDialog.Builder(activity, 3);
    builder.setMessage(phone_num);
    builder.create();
    builder.setPositiveButton("拨号", new DialCallListener(this, phone_num))
      .setNegativeButton("取消", new CancelClickListener(this)).show();
  }
}
