/*
 * Recomputes the balance deduction each time the checkbox changes. It reads the price and snprice
 * texts and the user's account balance, then writes the deduction text, shows or hides the pay
 * layout, sets payType and calls updatePrice.
 */
package com.beltator.mgolf.member;

import android.view.View;
import android.widget.CompoundButton;

class PriceCheckListener implements CompoundButton.OnCheckedChangeListener {
   final OrOpenMemberAddActivity activity;

   PriceCheckListener(OrOpenMemberAddActivity activity) {
      this.activity = activity;
   }

   public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
      // When the order is fullyCovered or free, nothing changes, so the deduction text and payType
      // keep their earlier values.
      if(!activity.fullyCovered && !activity.free) {
         String deduction = "0";
         if(activity.checkBox.isChecked()) {
            double price = Double.parseDouble(activity.priceText.getText().toString().replace("\uFFE5", ""));
            double account = Double.parseDouble(activity.user.getAccount());
            double snprice = Double.parseDouble(activity.snpriceText.getText().toString().replace("\uFFE5", ""));
            // Both branches deduct price minus snprice. For example, price 100, snprice 20 and
            // account 50 give 70 < 100: deduction 80, pay layout shown, payType 1. With account 90
            // instead, the layout is hidden and payType becomes 4.
            if(account + snprice < price) {
               deduction = String.valueOf(price - snprice);
               activity.payLayout.setVisibility(View.VISIBLE);
               activity.payType = 1;
            } else if(account + snprice >= price) {
               deduction = String.valueOf(price - snprice);
               activity.payLayout.setVisibility(View.GONE);
               activity.payType = 4;
            }

            activity.kouYueText.setText("\uFFE5" + deduction);
         } else {
            // Unchecking resets the text and shows the pay layout but leaves payType as last set.
            activity.kouYueText.setText("\uFFE50");
            activity.payLayout.setVisibility(View.VISIBLE);
         }

         activity.updatePrice();
      }
   }
}
