/*
 * Dial button handler for the call prompt dialog: builds a tel: URI from the number captured when
 * the dialog was shown and starts an ACTION_CALL intent from the owner's activity.
 */
package com.beltator.mgolf.practice;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialConfirmListener implements DialogInterface.OnClickListener {
    final CallPromptClickListener owner;
    private final String phone;

    DialConfirmListener(CallPromptClickListener owner, String phone) {
        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        owner.activity.startActivity(intent);
    }
}
