/*
 * Positive-button listener of the number confirmation dialog that places a call to the chosen
 * number through the activity held by its parent listener.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 直接拨号
 */
class CallNumberListener implements DialogInterface.OnClickListener {

    private final String phoneNumber;

    final PhoneCallDialogListener parent;

    CallNumberListener(PhoneCallDialogListener parent, String phoneNumber) {
        this.parent = parent;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // ACTION_CALL dials directly and needs the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        parent.activity.startActivity(intent);
    }

}
