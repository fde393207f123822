/*
 * Dialog button handler that starts a call to the stored phone number through the activity of its
 * owning listener.
 */
package com.beltator.mgolf.practice;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话
 */
class DialCallListener implements DialogInterface.OnClickListener {
    final ToBuyPhoneDialogListener owner;
    private final String phone;

    DialCallListener(ToBuyPhoneDialogListener owner, String phone) {
        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_CALL dials at once rather than opening the dialer, which requires the call-phone
        // permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone));
        owner.activity.startActivity(intent);
    }
}
