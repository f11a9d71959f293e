package com.landemex.android.Utils.Layout;

import android.os.Message;

/**
 * Reschedules the view's update task after interval seconds, then sends the current speed to the
 * view's handler as arg1.
 */
class SpeedUpdater implements Runnable {
    final NetSpeedTextView view;

    SpeedUpdater(NetSpeedTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Rescheduling comes before measuring, so the period stays fixed even if getNetSpeed is
        // slow.
        this.view.handler.postDelayed(this.view.updateTask, (long)(this.view.interval * 1000));
        Message message = this.view.handler.obtainMessage();
        message.arg1 = this.view.getNetSpeed();
        this.view.handler.sendMessage(message);
    }
}
