package com.xieyangzhe.utils;

import android.util.Log;

/**
 * Writes debug messages under the fixed tag "Logger".
 */
public class Logger {

    public static void log(String msg) {
        Log.d("Logger", msg);
    }
}
