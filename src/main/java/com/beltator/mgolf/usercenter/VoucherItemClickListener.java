/*
 * Opens the product detail screen for the tapped voucher row. It passes the voucher's did value as
 * the "proid" extra.
 */
package com.beltator.mgolf.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.beltator.mgolf.entity.usercenter.TuanGouJuan;
import com.beltator.mgolf.prefrentbuy.InfoproActivity;

/**
 * 团购列表点击事件
 * 
 *
 */
class VoucherItemClickListener implements AdapterView.OnItemClickListener {

   final GroupVouchersMain activity;

   VoucherItemClickListener(GroupVouchersMain activity) {
      this.activity = activity;
   }

   public void onItemClick(AdapterView<?> parent, View view, int position,
         long id) {
      // The adapter index is the list position minus one, so list position 1 maps to coupon 0.
      TuanGouJuan item = activity.adapter.getCoupon(position - 1);
      Intent intent = new Intent(activity,
            InfoproActivity.class);
      // Appending "" sends did as a string extra, which the detail screen receives under "proid".
      intent.putExtra("proid", item.getDid() + "");
      activity.startActivity(intent);
   }
}
