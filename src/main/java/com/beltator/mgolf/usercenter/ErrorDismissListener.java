/*
 * Button listener for OrderPayHandler's error dialog that dismisses the dialog when its confirm
 * button is clicked.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

class ErrorDismissListener implements DialogInterface.OnClickListener {

    final OrderPayHandler parent;

    ErrorDismissListener(OrderPayHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
