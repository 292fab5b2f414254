/*
 * Formats a date with the given pattern in Locale.US, and gives "" for null. A new
 * SimpleDateFormat is made on each call, so no formatter is shared.
 */
package com.dralaNia.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    public static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
