/*
 * Calls the chosen phone number when the dialog's positive button is pressed.
 */
package com.beltator.mgolf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallClickListener2 implements DialogInterface.OnClickListener {
    private final String phone;

    CallClickListener2(PhoneDialogListener outer, String phone) {
        this.outer = outer;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_CALL places the call directly instead of opening the dialer, so the app needs the
        // call-phone permission.
        Intent intent = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + phone));
        // 启动
        outer.activity.startActivity(intent);
    }

    final PhoneDialogListener outer;
}
