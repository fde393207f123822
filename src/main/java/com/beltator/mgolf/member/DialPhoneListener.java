/*
 * Dialog click listener that starts a direct call to the stored number through the parent
 * listener's activity. It uses the CALL action with a tel: URI, which needs the call-phone
 * permission.
 */
package com.beltator.mgolf.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialPhoneListener implements DialogInterface.OnClickListener {
   final OrOpenMemberAddPhoneListener parent;
   private final String phone;

   DialPhoneListener(OrOpenMemberAddPhoneListener parent, String phone) {
      this.parent = parent;
      this.phone = phone;
   }

   public void onClick(DialogInterface dialog, int which) {
      Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + this.phone));
      this.parent.activity.startActivity(intent);
   }
}
