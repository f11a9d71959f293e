/*
 * Forwards screen broadcasts to the ScreenStateMonitor that built it: screen on and screen off
 * call the monitor's listener when one is set, reading it anew at each broadcast, while user
 * present is matched and does nothing.
 */
package com.landemex.android.Utils.Utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenReceiver extends BroadcastReceiver {
    final ScreenStateMonitor monitor;

    ScreenReceiver(ScreenStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) { //开屏

            if (monitor.listener != null) {
                monitor.listener.onScreenOn();
            }

        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) { //锁屏


            if (monitor.listener != null) {
                monitor.listener.onScreenOff();
            }

        } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) { //解锁

        }
    }
}
