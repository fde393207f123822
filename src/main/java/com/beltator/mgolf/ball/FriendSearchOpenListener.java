/*
 * Swaps the add panel for the name-entry panel by hiding addLayout and showing nameAddLayout;
 * FriendSearchCloseListener reverses the swap.
 */
package com.beltator.mgolf.ball;

import android.view.View;

class FriendSearchOpenListener implements View.OnClickListener {
    final FriendActivity activity;

    FriendSearchOpenListener(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.addLayout.setVisibility(View.GONE);
        this.activity.nameAddLayout.setVisibility(View.VISIBLE);
    }
}
