/*
 * Cancel button handler for the phone dialog; it does nothing, and the dialog closes by itself
 * when the button is pressed.
 */
package com.beltator.mgolf.practice;

import android.content.DialogInterface;

class DialCancelListener implements DialogInterface.OnClickListener {
    final ToBuyPhoneDialogListener owner;

    DialCancelListener(ToBuyPhoneDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
