/*
 * Forwards a click to onNetChangeClick on the given NetChangeView's listener, and ignores the
 * click while no listener is set.
 */
package com.aliyun.vodplayerview.view.tipsview;

import android.view.View;

class NetChangeClickListener implements View.OnClickListener{
    final NetChangeView netChangeView;

    NetChangeClickListener(NetChangeView netChangeView) {
        this.netChangeView = netChangeView;
    }

    @Override
    public void onClick(View v) {
        if (netChangeView.listener != null) {
            netChangeView.listener.onNetChangeClick();
        }
    }
}
