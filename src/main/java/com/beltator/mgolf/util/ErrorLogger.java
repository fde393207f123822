/*
 * Prints an exception's stack trace only while the static debug flag is set; otherwise it drops
 * it.
 */
package com.beltator.mgolf.util;

public class ErrorLogger {
	public static boolean debug = false;

	public static void logException(Exception e) {
		if (debug)
			e.printStackTrace();
	}
}
