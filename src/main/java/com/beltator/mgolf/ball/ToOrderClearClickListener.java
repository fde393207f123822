/*
 * Clears the phone number field on the order screen and hides its delete button, so both reset
 * together on one click.
 */
package com.beltator.mgolf.ball;

import android.view.View;

class ToOrderClearClickListener implements View.OnClickListener {
    final GPToOrderActivity activity;

    ToOrderClearClickListener(GPToOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.phoneEdit.getText().toString() != null) {
            this.activity.phoneEdit.setText("");
            this.activity.deleteButton.setVisibility(View.GONE);
        }
    }
}
