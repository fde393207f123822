/*
 * Recomputes the deduction shown on the order screen when the use-balance box is toggled. It
 * switches between a mixed payment (type 1, pay section shown) and a balance-only payment (type 4,
 * pay section hidden), then asks the activity to refresh its amounts.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;
import android.widget.CompoundButton;

class BalanceCheckListener
    implements CompoundButton.OnCheckedChangeListener
{
    BalanceCheckListener(OrPreferBuyAddActivity activity)
    {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Nothing changes when the balance is flagged insufficient or the order is free.
        if(activity.balanceInsufficient || activity.freeOrder)
            return;
        String moneyPaid = "0";
        if(activity.useBalanceBox.isChecked())
        {
            // Each price text has its currency character stripped and must then parse as a number;
            // otherwise parseDouble throws here uncaught.
            double needPayDouble = Double.parseDouble(activity.priceText.getText().toString().replace("\uFFE5", ""));
            double balanceDouble = Double.parseDouble(activity.user.getAccount());
            double deductDouble = Double.parseDouble(activity.snPriceText.getText().toString().replace("\uFFE5", ""));
            // Both branches show the price minus the existing deduction; only the pay layout and
            // the type differ. Example: price 100, balance 30 and deduction 20 give 50 < 100, so
            // 80.0 is shown and type 1 is set.
            if(balanceDouble + deductDouble < needPayDouble)
            {
                double needDeductDouble = needPayDouble - deductDouble;
                moneyPaid = new StringBuilder(String.valueOf(needDeductDouble)).toString();
                activity.payLayout.setVisibility(View.VISIBLE);
                activity.paymentType = 1;
            } else
            if(deductDouble + balanceDouble >= needPayDouble)
            {
                double deductDouble2 = needPayDouble - deductDouble;
                moneyPaid = new StringBuilder(String.valueOf(deductDouble2)).toString();
                activity.payLayout.setVisibility(View.GONE);
                activity.paymentType = 4;
            }
            activity.deductText.setText((new StringBuilder("\uFFE5")).append(moneyPaid).toString());
        } else
        {
            activity.deductText.setText("\uFFE50");
            activity.payLayout.setVisibility(View.VISIBLE);
        }
        activity.refreshAmounts();
    }

    final OrPreferBuyAddActivity activity;
}
