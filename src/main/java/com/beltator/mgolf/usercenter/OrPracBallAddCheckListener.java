/*
 * Recomputes the balance deduction when the use-balance box changes, except when the order is
 * fully covered or free. It sets the deduction text, shows or hides the extra payment area, sets
 * paymentType, and then has the activity refresh its totals.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;
import android.widget.CompoundButton;

class OrPracBallAddCheckListener implements CompoundButton.OnCheckedChangeListener {
	final OrPracBallAddActivity activity;

	OrPracBallAddCheckListener(OrPracBallAddActivity paramOrPracBallAddActivity){
		activity = paramOrPracBallAddActivity;
	}
	public void onCheckedChanged(CompoundButton paramCompoundButton,boolean paramBoolean) {
		if (!activity.fullyCovered && !activity.free) {
			String need = "0";
			if(activity.useBalanceBox.isChecked()){
				double price = Double.parseDouble(activity.priceView.getText().toString().replace("￥", ""));
				double balance = Double.parseDouble(activity.user.getAccount());
				double snPrice = Double.parseDouble(activity.snPriceView.getText().toString().replace("￥", ""));
				// Example: with price 100 and snPrice 20, a balance of 50 gives 70 < 100, so the
				// deduction shows 80, payLayout stays visible and paymentType becomes 1. A balance
				// of 90 gives 110 >= 100, which hides payLayout and sets paymentType 4.
				if(snPrice+balance<price){
					String newa = String.valueOf((price-snPrice));
					need = new StringBuilder(newa).toString();
					activity.payLayout.setVisibility(View.VISIBLE);
					activity.paymentType = 1;
				}else if(balance+snPrice>=price){
					String newa = String.valueOf((price-snPrice));
					need = new StringBuilder(newa).toString();
					activity.payLayout.setVisibility(View.GONE);
					activity.paymentType = 4;
				}
				activity.deductView.setText("￥"+need);
			}else{
				activity.deductView.setText("￥"+need);
				activity.payLayout.setVisibility(View.VISIBLE);
			}
			activity.refreshAmounts();
		}
	}
}
