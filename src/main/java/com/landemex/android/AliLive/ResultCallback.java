/*
 * Implements the fragment's HostResultListener with an empty onStatusChanged, so status changes
 * cause no action here.
 */
package com.landemex.android.AliLive;

class ResultCallback implements LivePushFragment.HostResultListener {
    final LivePushFragment host;

    ResultCallback(LivePushFragment owner){
        this.host = owner;
    }

    @Override
    public void onStatusChanged(boolean isStart) {
    }
}
