// Stand-in for the Alipay SDK's LogUtils, under the name the app calls (a): a debug log line.
package com.alipay.android.app.util;

import android.util.Log;

public class LogUtils {

	public static void a(String tag, String msg) {
		Log.d(tag, msg);
	}
}
