// Stand-in for the UnionPay plug-in install call, as com.support.ActivityHelper that some pay
// screens name it: the same call as com.b.a.a(Context).
package com.support;

import android.content.Context;

public class ActivityHelper {

	public static void restart(Context context) {
		com.b.a.a(context);
	}
}
