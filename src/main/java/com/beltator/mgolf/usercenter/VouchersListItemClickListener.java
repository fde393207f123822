/*
 * An item click listener for the vouchers list whose handler takes no action, so tapping a row
 * leaves the screen unchanged.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;
import android.widget.AdapterView;

class VouchersListItemClickListener implements AdapterView.OnItemClickListener {

    VouchersListItemClickListener(VouchersListActivity activity) {
        this.activity = activity;
    }

    final VouchersListActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
