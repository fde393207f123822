// Stand-in for the UnionPay plug-in helper (UPPayAssistEx), under the obfuscated name the app
// calls. No UnionPay plug-in is here: starting a pay answers -1 (plug-in not found), so nothing is
// paid, and installing the plug-in does nothing.
package com.b;

import android.content.Context;

public class a {

	public static int a(Context context, String spId, String sysProvider, String tn, String mode) {
		return -1;
	}

	public static void a(Context context) {
	}
}
