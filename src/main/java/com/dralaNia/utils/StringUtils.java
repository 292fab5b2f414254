/*
 * Null-tolerant comparisons and Locale.US formatting, plus a comparison of dotted version strings.
 */
package com.dralaNia.utils;

import java.util.Locale;

public final class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean areEqual(CharSequence a, CharSequence b) {
        // Compares characters, so a String and a StringBuilder holding "ab" are equal. Two nulls
        // are equal; null and non-null are not.
        return a == null ? b == null : b != null && a.toString().contentEquals(b);
    }

    public static boolean matches(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String format(String format, Object... args) {
        // Locale.US keeps digits and separators the same whatever the device's language is.
        return String.format(Locale.US, format, args);
    }

    // Whether the address's scheme is this one ("content", "file", ...).
    public static boolean isScheme(String scheme, String uriScheme) {
        // scheme must not be null, while a null uriScheme gives false.
        return scheme.equalsIgnoreCase(uriScheme);
    }

    // A count with thousands separators ("12,345").
    public static String formatCount(long count) {
        return String.format(Locale.US, "%,d", count);
    }

    // True when the current dotted version is not older than the latest one ("3.3" vs "3.10").
    public static boolean isUpToDate(String current, String latest) {
        String[] cur = current.split("\\.");
        String[] last = latest.split("\\.");
        for (int i = 0; i < Math.max(cur.length, last.length); i++) {
            // Missing parts count as 0, so "3.1" against "3.1.0" is up to date. "3.3" against
            // "3.10" stops at 3 < 10 and gives false. A part that is not a number throws
            // NumberFormatException.
            int c = i < cur.length ? Integer.parseInt(cur[i].trim()) : 0;
            int l = i < last.length ? Integer.parseInt(last[i].trim()) : 0;
            if (c != l) {
                return c > l;
            }
        }
        return true;
    }
}
