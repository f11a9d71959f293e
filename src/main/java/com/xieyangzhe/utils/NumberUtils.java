/*
 * Parsing with a fallback and formatting a count of seconds as a clock string.
 */
package com.xieyangzhe.utils;

import java.util.Locale;

public class NumberUtils {

    /**
     * A null or non-numeric string makes Integer.parseInt throw NumberFormatException, so both
     * give defaultValue.
     */
    public static int parseInt(String s, int defaultValue) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Seconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatDuration(int seconds) {
        // 3725 gives h 1, m 2, s 5, so "1:02:05"; 125 gives "02:05". Locale.US keeps the digits
        // ASCII.
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
