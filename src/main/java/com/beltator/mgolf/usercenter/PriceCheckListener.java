/*
 * Recomputes the balance deduction when the deduct checkbox changes, unless the order is fully
 * covered or zero. When checked, it shows price minus the snPriceView amount as the deduction. If
 * balance plus that amount is short of the price, it shows the pay options and sets payType 1;
 * otherwise it hides them and sets payType 4. The totals are then recalculated.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;
import android.widget.CompoundButton;

class PriceCheckListener implements
		CompoundButton.OnCheckedChangeListener {

	PriceCheckListener(OrBallUpdateActivity a){
		activity=a;
	}
	final OrBallUpdateActivity activity;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (activity.fullyCovered || activity.zeroAmount) {

			return;
		}
		double accountAmount;
		double needPayAmount;
		double needPayMoreAmountDouble;
		String amount = "0";
		// The state comes from the activity's checkBox field, not from the isChecked argument.
		if (activity.checkBox.isChecked()) {
			double requiredMonyey = Double.parseDouble(activity.priceView
					.getText().toString().replace("￥", ""));
			// 账户余额
			accountAmount = Double.parseDouble(activity.user.getAccount());
			needPayAmount = Double.parseDouble(activity.snPriceView.getText()
					.toString().replace("￥", ""));

			// Example: price ￥100, snPrice ￥30, balance 50 gives 80 < 100, so the deduction is
			// ￥70.0 with payType 1; a balance of 80 gives 110 >= 100, so it is ￥70.0 with payType
			// 4.
			if (accountAmount + needPayAmount < requiredMonyey) {
				needPayMoreAmountDouble = requiredMonyey - needPayAmount;
				amount = String.valueOf(needPayMoreAmountDouble);
				activity.payLayout.setVisibility(View.VISIBLE);
				activity.payType = 1;
			} else if (accountAmount + needPayAmount >= requiredMonyey) {
				needPayMoreAmountDouble = requiredMonyey - needPayAmount;
				amount = String.valueOf(needPayMoreAmountDouble);
				activity.payLayout.setVisibility(View.GONE);
				activity.payType = 4;
			}

			activity.kouYueView.setText("￥" + amount);
		} else {
			// Unchecking resets the deduction to ￥0 and shows the pay options; payType is left as
			// it was.
			activity.kouYueView.setText("￥0");
			activity.payLayout.setVisibility(View.VISIBLE);
		}
		// Runs on every path past the early return, so the totals follow the new deduction.
		activity.recalcAmounts();
	}

}
