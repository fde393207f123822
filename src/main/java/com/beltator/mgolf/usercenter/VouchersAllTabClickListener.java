/*
 * Switches VouchersListActivity to the type 0 tab. Tab one stops taking clicks and tab two takes
 * them again. The selection is stored and shown, then type 0 is loaded.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;

class VouchersAllTabClickListener implements View.OnClickListener {

    VouchersAllTabClickListener(VouchersListActivity activity) {
        this.activity = activity;
    }

    final VouchersListActivity activity;

    @Override
    public void onClick(View view) {
        activity.tabOne.setClickable(false);
        activity.tabTwo.setClickable(true);
        activity.selectedType = 0;
        activity.selectTab(activity.selectedType);
        // Uses the same 0 just stored in selectedType.
        activity.loadVouchers(0);
    }
}
