/*
 * Holds the vouchers screen but takes no action when the last list item becomes visible, so
 * reaching the bottom loads nothing by itself.
 */
package com.beltator.mgolf.usercenter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * ListView 滑到最后一项时的监听，不做处理
 * 
 *
 */
class EmptyRefreshListener implements PullToRefreshBase.OnLastItemVisibleListener {

   final GroupVouchersMain activity;

   EmptyRefreshListener(GroupVouchersMain activity) {
      this.activity = activity;
   }

   @Override
   public void onLastItemVisible() {

   }
}
