/*
 * Switches VouchersListActivity to the type 1 tab. Tab two stops taking clicks and tab one takes
 * them again. The selection is stored and shown, then type 1 is loaded.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;

class VouchersUsedTabClickListener implements View.OnClickListener {

    VouchersUsedTabClickListener(VouchersListActivity activity) {
        this.activity = activity;
    }

    final VouchersListActivity activity;

    @Override
    public void onClick(View view) {
        activity.tabOne.setClickable(true);
        activity.tabTwo.setClickable(false);
        activity.selectedType = 1;
        activity.selectTab(activity.selectedType);
        // Uses the same 1 just stored in selectedType.
        activity.loadVouchers(1);
    }
}
