/*
 * Handles the Reconnect button of ReconnectDialog by calling reconnectPushAsync with null on the
 * host fragment's pusher. An IllegalStateException from that call is caught and ignored.
 */
package com.landemex.android.AliLive;

import android.content.DialogInterface;

class ReconnectClickListener implements DialogInterface.OnClickListener {
    private final ReconnectDialog owner;

    ReconnectClickListener(ReconnectDialog parent){
        this.owner = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try{
            owner.host.pusher.reconnectPushAsync(null);
        }catch (IllegalStateException e) {
            // 推流器当前状态不允许重连，忽略
        }
    }
}
