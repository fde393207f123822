/*
 * Dialog click listener that performs no action, for a button whose press needs no work of its
 * own.
 */
package com.beltator.mgolf.member;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {
   final OrOpenMemberAddPhoneListener parent;

   EmptyClickListener(OrOpenMemberAddPhoneListener parent) {
      this.parent = parent;
   }

   public void onClick(DialogInterface dialog, int which) {
   }
}
