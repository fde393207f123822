/*
 * Dialog button handler that calls the number given at construction by starting an ACTION_CALL
 * intent from the tag detail activity.
 */
package com.beltator.mgolf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallClickListener implements DialogInterface.OnClickListener {
    final BallTagDetailActivity activity;
    private final String phone;

    CallClickListener(BallTagDetailActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The number is appended to a tel: URI unchanged; the CALL action dials at once and needs
        // the CALL_PHONE permission on Android.
        Intent localIntent = new Intent("android.intent.action.CALL",
                Uri.parse("tel:" + phone));
        activity.startActivity(localIntent);
    }
}
