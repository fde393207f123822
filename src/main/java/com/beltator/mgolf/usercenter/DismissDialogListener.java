/*
 * Dialog button listener for the order activity that simply dismisses the dialog whose button was
 * clicked.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

/**
 * 关闭对话框事件
 */
class DismissDialogListener implements DialogInterface.OnClickListener {

    private final OrBallGPAddActivity activity;

    DismissDialogListener(OrBallGPAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
