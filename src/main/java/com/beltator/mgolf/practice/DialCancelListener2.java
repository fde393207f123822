/*
 * Cancel button handler for the call prompt dialog; it does nothing, and the dialog closes by
 * itself when pressed.
 */
package com.beltator.mgolf.practice;

import android.content.DialogInterface;

class DialCancelListener2 implements DialogInterface.OnClickListener {
    final CallPromptClickListener owner;

    DialCancelListener2(CallPromptClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
