/*
 * On click, shows a dialog holding the detail's mobile number. Its dial button places the call,
 * and its cancel button only closes the dialog.
 */
package com.beltator.mgolf.practice;

import android.app.AlertDialog;
import android.view.View;

class CallPromptClickListener implements View.OnClickListener {
    final PracInfoActivity activity;

    CallPromptClickListener(PracInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The number is read at click time, so it reflects whatever detail the activity holds at
        // that moment.
        String phoneNo = activity.detail.getMobile();

        // 使用AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 3);
        builder.setMessage(phoneNo);
        builder.create();
        builder.setPositiveButton("拨号", new DialConfirmListener(this, phoneNo)).setNegativeButton("取消",
                new DialCancelListener2(this)).show();
    }
}
