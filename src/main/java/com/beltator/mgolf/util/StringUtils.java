package com.beltator.mgolf.util;

public class StringUtils {

	/**
	 * Returns true if the given string is null or empty.
	 */
	public static boolean isEmpty(String text) {
		// Null is tested first, so the later calls never run on a null string.
		return (text == null || "".equals(text) || text.isEmpty() || text
				.length() <= 0) ? true : false;
	}

}
