// Stand-in for the WeChat SDK's WXAPIFactory, under the obfuscated name the app uses.
package com.a.a.b.g;

import android.content.Context;

public class c {

	public static a a(Context context, String appId) {
		return new a();
	}
}
