/*
 * Runs the app version check when a connectivity broadcast reports a connected, available Wi-Fi or
 * mobile network, but only if the stored "login_status" preference is false and "tried" is true,
 * each read as false when absent. Other actions and other network types are ignored.
 */
package com.landemex.android.Utils.Utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

            if (networkInfo != null
                    && NetworkInfo.State.CONNECTED == networkInfo.getState()
                    && networkInfo.isAvailable()
                    && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                    || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                    && !(Boolean) AppPreferences.getInstance().get("login_status", false)
                    && (Boolean) AppPreferences.getInstance().get("tried", false)) {
                AppUtils.checkVersion();
            }
        }
    }

}
