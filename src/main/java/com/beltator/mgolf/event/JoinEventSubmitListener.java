/*
 * Checks the join form and opens OrEventAddActivity with the price, phone, player count, names and
 * event detail taken from JoinEventActivity's views.
 */
package com.beltator.mgolf.event;

import android.content.Intent;
import android.view.View;

import com.beltator.mgolf.usercenter.OrEventAddActivity;
import com.beltator.mgolf.util.StringUtils;
import com.beltator.mgolf.util.ToastUtil;

class JoinEventSubmitListener implements View.OnClickListener {
  final JoinEventActivity activity;

  JoinEventSubmitListener(JoinEventActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    String contact = activity.contactText.getText().toString();
    Intent intent = new Intent(activity, OrEventAddActivity.class);
    String num = activity.numText.getText().toString();
    String cusname = activity.personText.getText().toString();
    // With no player names it only shows a toast and stays on the screen.
    if (StringUtils.isEmpty(cusname)) {
      ToastUtil.show(activity, "请添加打球人姓名");
    } else {
      // The total is passed without its ￥ sign, so "￥300" becomes "300" and the next screen gets a
      // bare number.
      intent.putExtra("price", activity.totalPriceText.getText().toString().replace("￥", ""));
      intent.putExtra("mobile", contact);
      intent.putExtra("npeople", num);
      intent.putExtra("cusname", cusname);
      intent.putExtra("edetail", activity.eventDetail);
      activity.startActivity(intent);
    }
  }
}
