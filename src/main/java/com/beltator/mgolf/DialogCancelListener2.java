/*
 * Closes the given dialog when its view is clicked. Cancel also fires any cancel listener set on
 * that dialog.
 */
package com.beltator.mgolf;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener2 implements View.OnClickListener {
    private final Dialog dialog;

    DialogCancelListener2(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }

    final MainActivity activity;
}
