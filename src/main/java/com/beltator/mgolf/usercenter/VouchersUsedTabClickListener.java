package com.beltator.mgolf.usercenter;

import android.view.View;

/**
 * Shows the used vouchers (type 1) and disables its own tab, so repeat taps do not refetch.
 */
class VouchersUsedTabClickListener implements View.OnClickListener {

    VouchersUsedTabClickListener(VouchersListActivity activity) {
        this.activity = activity;
    }

    final VouchersListActivity activity;

    @Override
    public void onClick(View view) {
        activity.availableTab.setClickable(true);
        activity.usedTab.setClickable(false);
        activity.queryType = 1;
        activity.updateTabs(activity.queryType);
        // Uses the same 1 just stored in queryType.
        activity.getVouchersListFromServer(1);
    }
}
