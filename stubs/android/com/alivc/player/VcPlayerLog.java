// Stand-in for the Aliyun player SDK 3.x log (not served by any registry): writes to Logcat while enabled.
package com.alivc.player;

import android.util.Log;

public class VcPlayerLog {
    private static boolean enabled = true;

    public static void enableLog() {
        enabled = true;
    }

    public static void disableLog() {
        enabled = false;
    }

    public static void d(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (enabled) Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (enabled) Log.e(tag, msg);
    }
}
