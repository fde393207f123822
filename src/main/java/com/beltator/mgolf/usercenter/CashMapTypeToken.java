/*
 * Gson TypeToken subclass whose getType() gives HashMap<String, Object>, which
 * CashWithdrawCallback uses to parse its JSON reply.
 */
package com.beltator.mgolf.usercenter;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class CashMapTypeToken extends
		TypeToken<HashMap<String, Object>> {
	final CashWithdrawCallback activity;

	CashMapTypeToken(CashWithdrawCallback activity) {
		this.activity = activity;
	}
}
