/*
 * Handles a pick in the phone-number list dialog by opening a second dialog that shows the chosen
 * number with dial and cancel buttons.
 */
package com.beltator.mgolf.usercenter;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.beltator.mgolf.R;

/**
 * 拨打电话号码事件
 */
class PhoneCallDialogListener implements DialogInterface.OnClickListener {

    final OrBallGPAddActivity activity;

    PhoneCallDialogListener(OrBallGPAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        String[] phones = activity.getResources().getStringArray(R.array.phone_nums);// 电话号码
        // whichButton is the list position, so the list items must follow the order of
        // R.array.phone_nums or the wrong number is shown.
        String phoneNumber = phones[whichButton];
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
        builder.setMessage(phoneNumber);
        builder.create();
        builder.setPositiveButton("拨号", new CallNumberListener(this, phoneNumber))
                .setNegativeButton("取消", new CancelDialogListener(this)).show();
    }
}
