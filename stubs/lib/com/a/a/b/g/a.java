// Stand-in for the WeChat SDK's API object (IWXAPI), under the obfuscated name the app uses. No
// WeChat is here: a() reports support level 0, below the pay level the screens ask for, and a pay
// request is not sent, so nothing is paid. Only a test may raise the level, with setSupportApi.
package com.a.a.b.g;

public class a {
	private static int supportApi;

	a() {
	}

	public int a() {
		return supportApi;
	}

	public boolean a(com.a.a.b.f.a req) {
		return false;
	}

	// For tests only.
	public static void setSupportApi(int level) {
		supportApi = level;
	}
}
