/*
 * Hides the name-entry panel, shows the add panel again and then calls the activity's addFriend,
 * in that order on each click.
 */
package com.beltator.mgolf.ball;

import android.view.View;

class FriendSearchCloseListener implements View.OnClickListener {
    final FriendActivity activity;

    FriendSearchCloseListener(FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.nameAddLayout.setVisibility(View.GONE);
        this.activity.addLayout.setVisibility(View.VISIBLE);
        this.activity.addFriend();
    }
}
