/*
 * Formats an integer zero-padded to at least two digits: 3 gives "03", and 123 stays "123".
 */
package com.beltator.mgolf.calender;

import java.text.DecimalFormat;

/**
 * Util class to format numbers
 */
public class NumberFormatter {

    public static String formatTwoDigits(int i) {
        DecimalFormat df = new DecimalFormat("00");
        return df.format(i);
    }
}
