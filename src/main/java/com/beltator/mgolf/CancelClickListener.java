/*
 * Dialog button handler whose onClick body is empty; if the dialog closes, that comes from the
 * dialog itself and not from this code.
 */
package com.beltator.mgolf;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final BallTagDetailActivity activity;

    CancelClickListener(BallTagDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
