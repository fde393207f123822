/*
 * Handles the positive button of the submission success dialog. It starts MainNowActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, so an existing instance in the task is reused and the activities above
 * it are removed. It then finishes the submitting activity, reached through the owner callback's
 * activity field.
 */
package com.beltator.mgolf.event;

import android.content.DialogInterface;
import android.content.Intent;

import com.beltator.mgolf.MainNowActivity;

class SubmitSuccessDialogListener implements DialogInterface.OnClickListener {
    final EventSend2SubmitCallback owner;

    SubmitSuccessDialogListener(EventSend2SubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(owner.activity,
                MainNowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
