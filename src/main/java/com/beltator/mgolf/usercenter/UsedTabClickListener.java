/*
 * Switches the vouchers screen to the used tab. It locks this tab, unlocks the other two, empties
 * the shown list, selects tab 1, sets the status filter to "已使用" and loads page 1.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;

/**
 * 已使用卡券Tab点击事件
 * 
 *
 */
class UsedTabClickListener implements View.OnClickListener {

   final GroupVouchersMain activity;

   UsedTabClickListener(GroupVouchersMain activity) {
      this.activity = activity;
   }

   public void onClick(View arg0) {
      // Only the active tab is unclickable, so tapping it again does not reload.
      activity.tabNoUse.setClickable(true);
      activity.tabUsed.setClickable(false);
      activity.tabExpired.setClickable(true);
      // Emptying the list and handing it to the adapter hides the previous tab's items while page
      // 1 loads.
      if (activity.vouchers != null) {
         activity.vouchers.clear();
         activity.vouchers.clear();
         if (activity.adapter != null) {
            activity.adapter.setCoupons(activity.vouchers, activity.statusFilter);
         }
      }
      activity.tabIndex = 1;
      activity.selectTab(activity.tabIndex);
      activity.statusFilter = "已使用";
      activity.loadVouchers(1, activity.statusFilter);
   }
}
