/*
 * Dialog button that places a call to the chosen number with ACTION_CALL. The call is started
 * through the owning listener's activity.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallClickListener
    implements DialogInterface.OnClickListener
{
    CallClickListener(PhoneCallDialogListener2 phonecalldialoglistener2, String phone)
    {
        owner = phonecalldialoglistener2;
        this.phone = phone;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // The number is appended to the tel: scheme, so "12345" becomes tel:12345. ACTION_CALL
        // requires the CALL_PHONE permission.
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse((new StringBuilder("tel:")).append(phone).toString()));
        owner.activity.startActivity(intent);
    }

    final PhoneCallDialogListener2 owner;
    private final String phone;
}
