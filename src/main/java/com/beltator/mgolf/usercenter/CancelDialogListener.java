/*
 * Negative-button listener that does nothing itself; an AlertDialog button click already dismisses
 * the dialog.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

/**
 * 取消对话框
 */
class CancelDialogListener implements DialogInterface.OnClickListener {

    final PhoneCallDialogListener parent;

    CancelDialogListener(PhoneCallDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {

    }

}
