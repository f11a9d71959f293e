// Stand-in for Umeng share (not served by any registry): the app context given to UMConfigure.init.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {
    private static Context context;

    public static void setContext(Context c) {
        context = c;
    }

    public static String getPackageName() {
        return context.getPackageName();
    }
}
