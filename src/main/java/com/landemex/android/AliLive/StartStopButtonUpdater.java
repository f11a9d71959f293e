/*
 * Sets the fragment's start/stop button from one flag, stored as stopping from the isStarting
 * argument. When it is true the button shows stop_button and is unselected; when false it shows
 * start_button and is selected.
 */
package com.landemex.android.AliLive;

import com.landemex.android.R;

class StartStopButtonUpdater implements Runnable {
    final LivePushClickListener holder;
    final boolean stopping;

    StartStopButtonUpdater(LivePushClickListener owner, boolean isStarting){
        this.holder = owner;
        this.stopping = isStarting;
    }

    @Override
    public void run() {
        holder.fragment.startStopButton.setText(holder.fragment.getString(stopping ? R.string.stop_button : R.string.start_button));
        holder.fragment.startStopButton.setSelected(!stopping);
    }
}
