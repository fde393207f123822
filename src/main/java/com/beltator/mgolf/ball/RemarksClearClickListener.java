/*
 * Clears the remarks text and hides the delete button, so the button disappears along with the
 * text it would clear.
 */
package com.beltator.mgolf.ball;

import android.view.View;

class RemarksClearClickListener implements View.OnClickListener {
    final GpRemarksActivity activity;

    RemarksClearClickListener(GpRemarksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.remarksEdit.getText().toString() != null) {
            this.activity.remarksEdit.setText("");
            this.activity.deleteButton.setVisibility(View.GONE);
        }
    }
}
