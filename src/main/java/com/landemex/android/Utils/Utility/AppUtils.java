package com.landemex.android.Utils.Utility;

import android.graphics.Bitmap;

import com.xieyangzhe.utils.ActivityStack;

public class AppUtils {

    /** Null or non-numeric text gives 0. */
    public static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Null or non-numeric text gives 0. */
    public static double parseDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public static int dpToPx(int dp) {
        return (int) (dp * LandemexApplication.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Display width of the text: 2 for each non-ASCII (e.g. Chinese) character, 1 for others. */
    public static int countWidth(String s) {
        int width = 0;
        for (int i = 0; i < s.length(); i++) {
            width += s.charAt(i) < 128 ? 1 : 2;
        }
        return width;
    }

    public static int getScreenHeight() {
        return LandemexApplication.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static void setNotificationIcon(Bitmap icon) {
        LandemexApplication.pushService.setNotificationLargeIcon(icon);
    }

    /** Checks the version over the activity on top, which shows the update dialog. */
    public static void checkVersion() {
        AppVersion.check(ActivityStack.getTopActivity());
    }
}
