/*
 * Recomputes the balance deduction and whether other payment options show whenever the balance
 * checkbox changes, unless a voucher or free order already covers the price. It reads the price
 * and coupon amounts back from their TextViews, so those views must hold plain numbers after the ￥
 * sign, and activity.user must already be set; unparsable text throws NumberFormatException.
 */
package com.beltator.mgolf.usercenter;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 余额使用checkbox选中事件监听
 */
class BalanceCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final OrBallGPAddActivity activity;

    BalanceCheckedListener(OrBallGPAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Returning early leaves the deduction display and the payment choice untouched.
        if (activity.coveredByVoucher || activity.freeOrder) {// 禁止使用余额抵扣
            return;
        }
        String deduct = "0";
        if (activity.balanceCheckBox.isChecked()) {// 使用余额
            double price = Double.parseDouble(activity.priceView.getText().toString().replace("￥", ""));// 原金额
            double freeprice = Double.parseDouble(activity.user.getAccount());// 余额
            double snprice = Double
                    .parseDouble(activity.snPriceView.getText().toString().replace("￥", ""));// 优惠码金额
            if ((snprice + freeprice) < price) {// 没钱使用其他支付方式支付剩下的金额
                deduct = price - snprice + "";// 抵扣金额
                activity.payLayout.setVisibility(View.VISIBLE);// 显示其他支付方式
                activity.payment = 1;// 余额支付
            } else if (freeprice + snprice >= price) {// 余额足够支付
                deduct = price - snprice + "";
                activity.payLayout.setVisibility(View.GONE);// 隐藏其他支付方式
                activity.payment = 4;// 其他支付，不需要支付
            }
            activity.deductView.setText("￥" + deduct);// 设置抵扣的金额
        } else {
            activity.deductView.setText("￥" + deduct);
            activity.payLayout.setVisibility(View.VISIBLE);// 显示支付选项
        }
        activity.updatePriceDisplay();
    }
}
