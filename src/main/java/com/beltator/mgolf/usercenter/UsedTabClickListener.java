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
      activity.unusedTab.setClickable(true);
      activity.usedTab.setClickable(false);
      activity.expiredTab.setClickable(true);
      if (activity.vouchers != null) {
         activity.vouchers.clear();
         activity.vouchers.clear();
         if (activity.adapter != null) {
            activity.adapter.setCoupons(activity.vouchers, activity.currentStatus);
         }
      }
      activity.currentTab = 1;
      activity.highlightTab(activity.currentTab);
      activity.currentStatus = "已使用";
      activity.loadVouchers(1, activity.currentStatus);
   }
}
