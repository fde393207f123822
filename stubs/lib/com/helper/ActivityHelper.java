// Stand-in for the UnionPay plug-in install call, as com.helper.ActivityHelper that some pay
// screens name it: the same call as com.b.a.a(Context).
package com.helper;

import android.content.Context;

public class ActivityHelper {

	public static void open(Context context) {
		com.b.a.a(context);
	}

	public static void start(Context context) {
		com.b.a.a(context);
	}

	public static void close(Context context) {
		com.b.a.a(context);
	}
}
