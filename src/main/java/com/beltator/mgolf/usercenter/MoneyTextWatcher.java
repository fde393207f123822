/*
 * Recomputes CashActivity's payable amount whenever the money field changes. The text is stripped
 * of ￥ and parsed, with blank or invalid input counting as 0. At 50 or more, the fee shown in
 * poundageView is subtracted and the result floored at 0; below 50 the amount shows ￥0.
 */
package com.beltator.mgolf.usercenter;

import android.text.Editable;
import android.text.TextWatcher;

import com.beltator.mgolf.util.StringUtils;

class MoneyTextWatcher implements TextWatcher {

	final CashActivity activity;

	MoneyTextWatcher(CashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String money = activity.moneyEdit.getText().toString();
		if (StringUtils.isEmpty(money)) {
			money = "0";
		}
		money = money.trim().replace("￥", "");
		double fMoney;
		try {
			fMoney = Double.parseDouble(money);
		} catch (NumberFormatException e) {
			fMoney = 0;
		}
		// For example, 80 with a fee of ￥2 shows ￥78.0, and 50 with a fee of ￥60 shows ￥0.0.
		if (fMoney >= 50.00) {
			double fPoundage = Double.parseDouble(activity.poundageView.getText()
					.toString().trim().replace("￥", ""));
			fMoney = fMoney - fPoundage;
			if (fMoney <= 0) {
				fMoney = 0;
			}
			activity.amountView.setText("￥" + fMoney);
		} else {
			activity.amountView.setText("￥0");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
