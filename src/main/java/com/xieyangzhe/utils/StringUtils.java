/*
 * Small string checks: null-or-empty and null-tolerant equality.
 */
package com.xieyangzhe.utils;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        // Two nulls count as equal, and one null never equals a non-null.
        return TextUtils.equals(a, b);
    }
}
