package com.landemex.android.Utils.Utility;

import android.content.Context;

import app.net.api.ApiClient;

public class AppVersion {

    /** The server's version, set by VersionChecker. */
    public static String latestVersion;

    /** Offers a newer version unless the user ignored it. */
    public static void check(Context context) {
        ApiClient.getInstance().checkAppVersion(new VersionChecker(context));
    }

    /** Asked for by the user: offers a newer version even if it was ignored before. */
    public static void checkUpdate(Context context) {
        AppPreferences.getInstance().put("canceled", false);
        check(context);
    }
}
