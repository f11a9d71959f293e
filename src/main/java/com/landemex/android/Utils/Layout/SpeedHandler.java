package com.landemex.android.Utils.Layout;

import android.os.Handler;
import android.os.Message;

/**
 * Turns a raw speed value from message.arg1 into the display text of a NetSpeedTextView and
 * redraws it.
 */
class SpeedHandler extends Handler {
    final NetSpeedTextView view;

    SpeedHandler(NetSpeedTextView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message message) {
        if (this.view.paused) {
            this.view.speedText = "0Kb/s";
        } else if (message.arg1 > 1048576) {
            this.view.speedText = message.arg1 / 1024 / 1024 + "Mb/s";
        } else if (message.arg1 > 1024 && message.arg1 / 1024 > 2) {
            this.view.speedText = message.arg1 / 1024 + "Kb/s";
        } else {
            this.view.speedText = "0Kb/s";
        }

        this.view.invalidate();
    }
}
