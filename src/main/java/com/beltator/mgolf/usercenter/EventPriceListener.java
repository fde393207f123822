/*
 * Recomputes the balance deduction whenever a checkbox changes, but only for events that are
 * neither fully paid nor free. With the balance box checked, it compares balance plus voucher
 * against the price. A shortfall selects payment 1 and shows the payment layout; otherwise payment
 * 4 is chosen and the layout is hidden. The activity then refreshes its totals.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;
import android.widget.CompoundButton;

class EventPriceListener implements CompoundButton.OnCheckedChangeListener {
	final OrEventAddActivity activity;
	
	EventPriceListener(OrEventAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(!activity.isfullymoney) {
			if(!activity.isfree) {
				String deductText = "0";
				if (activity.cb_koue.isChecked()) {
					// The "￥" sign is stripped before parsing; text that is not a number throws
					// NumberFormatException out of this listener.
					double price = Double.parseDouble(activity.price.getText().toString().replace("￥", ""));
					double userAmount = Double.parseDouble(activity.user.getAccount());
					double voucherAmount = Double.parseDouble(activity.snprice.getText().toString().replace("￥", ""));
					
					// Account plus voucher falls short, so the payment layout stays visible and
					// payment 1 applies. For example, a price of 100 with voucher 20 and account
					// 50 gives 70 < 100.
					if((voucherAmount+userAmount)<price) {
						
						deductText = (price-voucherAmount)+"";
						activity.layout_pay.setVisibility(View.VISIBLE);
						activity.payment = 1;
						
					} else if((voucherAmount+userAmount)>=price) {
						
						deductText = (price-voucherAmount)+"";
						// With payment 4, EventResultHandler starts none of the pay flows.
						activity.layout_pay.setVisibility(View.GONE);
						activity.payment = 4;
					}
					activity.kou_yue.setText("￥"+deductText);
				} else {
			    	// Unchecked: the deduction shows zero, the payment layout is shown again, and
			    	// payment keeps its previous value.
			    	activity.kou_yue.setText("￥0");
			    	activity.layout_pay.setVisibility(View.VISIBLE);
				}
				activity.refreshPriceDisplay();
			}
		}
	}
	
	
}
