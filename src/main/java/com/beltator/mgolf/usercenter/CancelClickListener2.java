/*
 * Cancel button for the dial dialog. It does nothing itself and relies on the dialog closing after
 * a button press.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

class CancelClickListener2
    implements DialogInterface.OnClickListener
{
    CancelClickListener2(PhoneCallDialogListener2 phonecalldialoglistener2)
    {
        owner = phonecalldialoglistener2;
    }

    public void onClick(DialogInterface dialog, int which)
    {
    }

    final PhoneCallDialogListener2 owner;
}
