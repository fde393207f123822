/*
 * Recomputes the order total whenever the watched text changes. It multiplies the unit price,
 * taken from the price label after the "￥" sign, by the quantity in numView, and writes back "￥"
 * plus the product.
 */
package com.beltator.mgolf.ball;

import android.text.Editable;
import android.text.TextWatcher;

import com.beltator.mgolf.util.StringUtils;

class OrderPriceTextWatcher implements TextWatcher {
    final GPToOrderActivity activity;

    OrderPriceTextWatcher(GPToOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String priceType = this.activity.priceTypeView.getText().toString();
        if (!StringUtils.isEmpty(priceType)) {
            // For example, a label "Std ￥120" splits into two parts and gives unitPrice "120";
            // with a quantity of 3 the total reads ￥360.0.
            String[] priceTypeArr = priceType.split("￥");
            this.activity.unitPrice = priceTypeArr[1];
            double totalPrice = Double.parseDouble(this.activity.unitPrice)
                    * Integer.parseInt(this.activity.numView.getText()
                    .toString());
            this.activity.totalPriceView.setText("￥" + totalPrice);
        }
    }
}
