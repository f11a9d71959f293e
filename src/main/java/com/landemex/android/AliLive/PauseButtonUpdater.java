/*
 * Resets the fragment's pause button, reached through the click listener's fragment field, to the
 * pause_button label and the unselected state.
 */
package com.landemex.android.AliLive;

import com.landemex.android.R;

class PauseButtonUpdater implements Runnable {
    final LivePushClickListener holder;

    PauseButtonUpdater(LivePushClickListener host){
        this.holder = host;
    }
    @Override
    public void run() {
        holder.fragment.pauseButton.setText(holder.fragment.getString(R.string.pause_button));
        holder.fragment.pauseButton.setSelected(false);
    }
}
