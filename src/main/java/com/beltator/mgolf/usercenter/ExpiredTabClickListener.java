/*
 * Switches the vouchers screen to the expired tab. It locks this tab, unlocks the other two,
 * empties the shown list, selects tab 2, sets the status filter to "已过期" and loads page 1.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;

/**
 * 已过期Tab点击事件
 * 
 *
 */
class ExpiredTabClickListener implements View.OnClickListener {

   final GroupVouchersMain activity;

   ExpiredTabClickListener(GroupVouchersMain activity) {
      this.activity = activity;
   }

   public void onClick(View arg0) {
      // Making only the active tab unclickable stops repeated taps from starting duplicate loads.
      activity.tabNoUse.setClickable(true);
      activity.tabUsed.setClickable(true);
      activity.tabExpired.setClickable(false);
      // The list is emptied and pushed to the adapter before loading, so old items do not show
      // while the new page is fetched.
      if (activity.vouchers != null) {
         activity.vouchers.clear();
         activity.vouchers.clear();
         if (activity.adapter != null) {
            activity.adapter.setCoupons(activity.vouchers, activity.statusFilter);
         }
      }
      activity.tabIndex = 2;
      activity.selectTab(activity.tabIndex);
      activity.statusFilter = "已过期";
      activity.loadVouchers(1, activity.statusFilter);
   }
}
