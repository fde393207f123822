package com.beltator.mgolf.usercenter;

import android.view.View;

/**
 * 未使用卡券Tab点击事件
 * 
 *
 */
class UnusedTabClickListener implements View.OnClickListener {

   final GroupVouchersMain activity;

   UnusedTabClickListener(GroupVouchersMain activity) {
      this.activity = activity;
   }

   public void onClick(View arg0) {
      activity.unusedTab.setClickable(false);
      activity.usedTab.setClickable(true);
      activity.expiredTab.setClickable(true);
      if (activity.vouchers != null) {
         activity.vouchers.clear();
         activity.vouchers.clear();
         if (activity.adapter != null) {
            activity.adapter.setCoupons(activity.vouchers, activity.currentStatus);
         }
      }
      activity.currentTab = 0;
      activity.highlightTab(activity.currentTab);
      activity.currentStatus = "未使用";
      activity.loadVouchers(1, activity.currentStatus);
   }
}
