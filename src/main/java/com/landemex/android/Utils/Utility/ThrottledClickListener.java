package com.landemex.android.Utils.Utility;

import android.os.SystemClock;
import android.view.View;

/** Passes on a click only when a second has gone by since the last one passed on. */
public abstract class ThrottledClickListener implements View.OnClickListener {

    private long lastClick;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick == 0 || now - lastClick >= 1000) {
            lastClick = now;
            onThrottledClick(v);
        }
    }

    public abstract void onThrottledClick(View v);
}
