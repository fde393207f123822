// Stand-in for the UnionPay plug-in install call, as com.plugin.ActivityHelper that some pay
// screens name it: the same call as com.b.a.a(Context).
package com.plugin;

import android.content.Context;

public class ActivityHelper {

	public static void installPlugin(Context context) {
		com.b.a.a(context);
	}
}
