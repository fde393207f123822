/*
 * Responds to pull gestures on the vouchers list. When refreshView.n() is true it updates the
 * loading labels and reloads the list for the current filter. Otherwise it loads the next page
 * while pageNo is below totalPages. On the last page it passes the "nothring" marker instead of
 * advancing.
 */
package com.beltator.mgolf.usercenter;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * ListView 下拉刷新或者上拉加载绑定事件
 * 
 *
 */
class VoucherRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

   final GroupVouchersMain activity;

   VoucherRefreshListener(GroupVouchersMain activity) {
      this.activity = activity;
   }

   @Override
   public void onRefresh(PullToRefreshBase<ListView> refreshView) {
      // 进行下拉刷新操作
      if (refreshView.n()) {
         // The last-updated label shows the current date and time in short form.
         refreshView.getLoadingLayoutProxy().setPullLabel("正加刷新...");
         String label = DateUtils.formatDateTime(
               activity.getApplicationContext(), System.currentTimeMillis(),
               DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                     | DateUtils.FORMAT_ABBREV_ALL);
         refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
         // The full reload uses the filter as its only argument, with no page number.
         new VoucherListLoadTask(activity).execute(activity.statusFilter);
      } else {
         // 上拉加载更多操作
         if (activity.pageNo < activity.totalPages) {
            // pageNo is raised before the request; for example, pageNo 2 with totalPages 3 asks
            // for page 3. VoucherListHandler then appends that page because pageNo is no longer 1.
            activity.pageNo += 1;
            String pageIndex = String.valueOf(activity.pageNo);
            String label = DateUtils.formatDateTime(
                  activity.getApplicationContext(),
                  System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
            refreshView.getLoadingLayoutProxy().setPullLabel("正加载更多...");
            // Passes the filter and the new page number as strings; the third marker is added only
            // in the last-page branch.
            new VoucherPageLoadTask(activity).execute(activity.statusFilter,
                  String.valueOf(activity.pageNo));

         } else {
            // 已到最后一页，带上 nothring 标记，不再请求数据
            new VoucherPageLoadTask(activity).execute(activity.statusFilter,
                  String.valueOf(activity.pageNo), "nothring");

         }
      }

   }
}
