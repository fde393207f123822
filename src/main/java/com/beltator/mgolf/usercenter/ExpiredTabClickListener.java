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
      activity.unusedTab.setClickable(true);
      activity.usedTab.setClickable(true);
      activity.expiredTab.setClickable(false);
      if (activity.vouchers != null) {
         activity.vouchers.clear();
         activity.vouchers.clear();
         if (activity.adapter != null) {
            activity.adapter.setCoupons(activity.vouchers, activity.currentStatus);
         }
      }
      activity.currentTab = 2;
      activity.highlightTab(activity.currentTab);
      activity.currentStatus = "已过期";
      activity.loadVouchers(1, activity.currentStatus);
   }
}
