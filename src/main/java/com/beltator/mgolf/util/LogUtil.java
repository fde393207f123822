package com.beltator.mgolf.util;

import android.util.Log;

public class LogUtil {

	/**
	 * Writes the message to the debug log under the tag.
	 */
	public static void log(String tag, String msg) {
		// Debug level, with no check of the build type here.
		Log.d(tag, msg);
	}
}
