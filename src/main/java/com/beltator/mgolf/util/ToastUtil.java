package com.beltator.mgolf.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	/**
	 * Shows the text in a short toast.
	 */
	public static void show(Context context, String text) {
		// Must run on a thread with a Looper, in practice the main thread; Toast.makeText needs
		// one.
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows the string resource in a short toast.
	 */
	public static void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
