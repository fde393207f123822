/*
 * Closes the dialog and then calls the first number in the phone_nums array through the activity's
 * call method.
 */
package com.beltator.mgolf;

import android.app.Dialog;
import android.view.View;

class DialogCancelRefreshListener implements View.OnClickListener {
    private final Dialog dialog;

    DialogCancelRefreshListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        // The index 0 is fixed, so the phone_nums array must not be empty.
        activity.callPhone(activity.getResources().getStringArray(R.array.phone_nums)[0]);
    }

    final MainActivity activity;
}
