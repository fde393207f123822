/*
 * Applies a voucher list reply to the vouchers screen. On code 200 with status "1", page 1
 * replaces the list and later pages are appended. It also stores the page info and total page
 * count and hands the list to the adapter with the filter captured at construction. Every message,
 * whatever its code, ends by cancelling the loading dialog and finishing the pull-to-refresh
 * state.
 */
package com.beltator.mgolf.usercenter;

import android.os.Handler;
import android.os.Message;

import com.beltator.mgolf.entity.usercenter.TuanGouJuan;
import com.beltator.mgolf.page.Pageinfo;
import com.beltator.mgolf.util.ToastUtil;

import java.util.HashMap;
import java.util.LinkedList;

class VoucherListHandler extends Handler {

   final GroupVouchersMain activity;
   /**
    * Fixed when the handler is created, so a handler keeps the filter of the tab that started its
    * load even if the tab changes later.
    */
   private final String statusFilter;

   VoucherListHandler(GroupVouchersMain activity, String statusFilter) {
      this.activity = activity;
      this.statusFilter = statusFilter;
   }

   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
      case 200:
         @SuppressWarnings("unchecked")
         HashMap<String, Object> response = (HashMap<String, Object>) msg.obj;
         String status = (String) response.get("status");
         String info = (String) response.get("info");
         if (status.equals("1")) {
            LinkedList<TuanGouJuan> page = (LinkedList<TuanGouJuan>) response
                  .get("tuangoujuanList");
            // Page 1 replaces the list outright, even with null. Later pages append only when
            // non-null; for example, page 2 with 10 items adds 10 to the list.
            if (activity.pageNo == 1) {
               activity.vouchers = page;
            } else if (page != null) {
               activity.vouchers.addAll(page);
            }
            activity.pageInfo = (Pageinfo) response.get("pageinfo");
            // totalPages is what VoucherRefreshListener compares pageNo against before loading
            // more.
            activity.totalPages = activity.pageInfo.getTotalPages();
            // A null list, for example when page 1 returned no "tuangoujuanList", shows a "no
            // vouchers" toast instead of updating the adapter.
            if (activity.vouchers != null) {
               activity.adapter.setCoupons(activity.vouchers, statusFilter);
            } else {
               ToastUtil.show(activity, "你还没有相应的团购卷");
            }
         } else {
            ToastUtil.show(activity, info);
         }
         break;
      case -1:
         ToastUtil.show(activity, "连接超时！");
         break;
      case 500:
         ToastUtil.show(activity, "连接失败！");
         break;
      default:
         break;
      }
      // Runs after the switch for every code, so the dialog and the refresh indicator never stay
      // open.
      activity.loadingDialog.cancel();
      activity.listView.onRefreshComplete();

   }
}
