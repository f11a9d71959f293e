/*
 * Short toasts shown through the application context, so they work without an activity.
 */
package com.xieyangzhe.utils;

import android.widget.Toast;

import com.landemex.android.Utils.Utility.LandemexApplication;

public class ToastUtils {

    public static void show(String text) {
        // All three public methods end here with LENGTH_SHORT; showToast and showShort only
        // delegate.
        Toast.makeText(LandemexApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showShort(String text) {
        show(text);
    }
}
