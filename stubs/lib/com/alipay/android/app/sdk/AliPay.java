// Stand-in for Alipay's old mobile pay SDK (AliPay). No Alipay is here: pay answers at once, in
// the reply format the app parses, that the user cancelled (resultStatus 6001). Only a test may
// make it answer paid (9000), with setPaid.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {
	private static boolean paid;

	public AliPay(Activity activity, Handler handler) {
	}

	public String pay(String orderInfo) {
		if (paid) {
			return "resultStatus={9000};memo={};result={}";
		}
		return "resultStatus={6001};memo={};result={}";
	}

	// For tests only.
	public static void setPaid(boolean paid) {
		AliPay.paid = paid;
	}
}
