/*
 * Click handler that passes a button press straight to the buying activity's order submission and
 * keeps no state of its own.
 */
package com.beltator.mgolf;

import android.view.View;

class BuyClickListener implements View.OnClickListener {
    final BallToBuyActivity activity;

    BuyClickListener(BallToBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitOrder();
    }
}
