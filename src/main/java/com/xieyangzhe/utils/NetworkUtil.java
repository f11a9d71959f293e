/*
 * Reports whether the device's active network is a connected mobile network.
 */
package com.xieyangzhe.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.landemex.android.Utils.Utility.LandemexApplication;

public class NetworkUtil {

    public static boolean isMobileNetwork() {
        ConnectivityManager cm = (ConnectivityManager) LandemexApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // True only when an active network exists, is connected and is mobile; Wi-Fi or no network
        // gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
