/*
 * Closes the price window activity on click and returns to whichever screen opened it.
 */
package com.beltator.mgolf.ball;

import android.view.View;

class PriceWindowCloseListener implements View.OnClickListener {
    final GPPriceWindowActivity activity;

    PriceWindowCloseListener(GPPriceWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
