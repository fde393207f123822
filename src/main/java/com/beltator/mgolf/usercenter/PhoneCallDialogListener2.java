/*
 * Handles a pick from the phone-number list dialog. The tapped index selects a number from the
 * phone_nums string array, and a second dialog offers to dial it or cancel.
 */
package com.beltator.mgolf.usercenter;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.beltator.mgolf.R;

class PhoneCallDialogListener2
    implements DialogInterface.OnClickListener
{
    PhoneCallDialogListener2(OrderBallDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // which must be a valid index into that array, or the lookup throws.
        String phone = activity.getResources().getStringArray(R.array.phone_nums)[which];
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 3);
        builder.setMessage(phone);
        builder.create();
        builder.setPositiveButton("\u62E8\u53F7", new CallClickListener(this, phone)).setNegativeButton("\u53D6\u6D88", new CancelClickListener2(this)).show();
    }

    final OrderBallDetailActivity activity;
}
