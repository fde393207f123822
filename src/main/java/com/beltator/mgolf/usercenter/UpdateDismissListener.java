/*
 * Button listener for OrBallUpdateActivity dialogs that dismisses the dialog whose button was
 * clicked.
 */
package com.beltator.mgolf.usercenter;

import android.content.DialogInterface;

class UpdateDismissListener implements DialogInterface.OnClickListener {

    final OrBallUpdateActivity activity;

    UpdateDismissListener(OrBallUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
