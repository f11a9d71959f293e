/*
 * Reads the status bar and navigation bar heights in pixels from the framework's own dimension
 * resources.
 */
package com.xieyangzhe.utils;

import android.content.res.Resources;

public class StatusBarUtils {

    public static int getStatusBarHeight() {
        return getDimension("status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return getDimension("navigation_bar_height");
    }

    private static int getDimension(String name) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 when the framework has no such dimension, so the height is then
        // 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
