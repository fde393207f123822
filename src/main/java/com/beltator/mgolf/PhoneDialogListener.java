/*
 * Turns a choice in the phone-number list dialog into a second dialog that shows the number with
 * dial and cancel buttons.
 */
package com.beltator.mgolf;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 电话菜单
 */
class PhoneDialogListener implements DialogInterface.OnClickListener {

    PhoneDialogListener(MainCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the chosen item's index in phone_nums, so the second item gives phone_nums[1].
        int i = which;
        String phone = activity.getResources().getStringArray(
                R.array.phone_nums)[i];
        AlertDialog.Builder d = new AlertDialog.Builder(activity,
                AlertDialog.THEME_HOLO_LIGHT);
        d.setMessage(phone);
        d.create();
        // Dial places the call through CallClickListener2, and cancel does nothing beyond closing
        // the dialog.
        d.setPositiveButton("拨号", new CallClickListener2(this, phone))
                .setNegativeButton("取消",
                        new EmptyDialogListener(this)).show();
    }

    final MainCustomerActivity activity;
}
