/*
 * Empties the search box on click and hides the clear control.
 */
package com.beltator.mgolf.practice;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final PracticeListAcitivity activity;

    ClearSearchClickListener(PracticeListAcitivity acitivity) {
        this.activity = acitivity;
    }

    @Override
    public void onClick(View v) {
        String sear = activity.searchEdit.getText().toString();
        if (sear != null) {
            activity.searchEdit.setText("");
            // Hidden after clearing because there is nothing left to clear.
            activity.clearView.setVisibility(View.GONE);
        }
    }
}
