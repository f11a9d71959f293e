/*
 * Lets a caller hear screen-on and screen-off events: the constructor builds a filter for screen
 * on, screen off and user present, register and unregister attach a ScreenReceiver to the given
 * context, and that receiver calls the listener set here.
 */
package com.landemex.android.Utils.Utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class ScreenStateMonitor {
    private String tag = ScreenStateMonitor.class.getSimpleName();

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();
    }

    private Context context;

    private IntentFilter filter = null;
    /**
     * Package-private so ScreenReceiver reads it on each broadcast; it may be set before or after
     * register.
     */
    ScreenStateListener listener = null;
    private BroadcastReceiver receiver = new ScreenReceiver(this);

    public ScreenStateMonitor(Context context) {
        this.context = context;

        filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
    }

    public void unregister() {
        if (context != null) {
            // Android throws IllegalArgumentException for a receiver that is not registered, so
            // call this only after register().
            context.unregisterReceiver(receiver);
        }
    }

    public void setListener(ScreenStateListener listener) {
        this.listener = listener;
    }

    public void register() {
        if (context != null) {
            context.registerReceiver(receiver, filter);
        }
    }

}
