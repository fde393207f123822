package com.beltator.mgolf.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils2 {

	/**
	 * Formats as "yyyy-MM-dd", e.g. "2015-05-01".
	 */
	public static String formatDate(Date date) {
		// A new formatter for each call, since SimpleDateFormat is not thread-safe. Default locale
		// and time zone.
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/**
	 * Formats as shown on screen, e.g. "05月01日".
	 */
	public static String formatShowDate(Date date) {
		return new SimpleDateFormat("MM月dd日").format(date);
	}

	/**
	 * Formats as "HH:mm", e.g. "09:30".
	 */
	public static String formatTime(Date date) {
		return new SimpleDateFormat("HH:mm").format(date);
	}

	/**
	 * Reads a "yyyy-MM-dd" date; text after the date, such as a time, is ignored.
	 */
	public static Date parseDate(String text) throws ParseException {
		// Lenient by default, so "2015-02-30" reads as 2 March 2015 instead of failing.
		return new SimpleDateFormat("yyyy-MM-dd").parse(text);
	}
}
