/*
 * Builds an AlertDialog titled dialog_title that shows the given message. The OK button is handled
 * by DialogOwnerClickListener, and the Reconnect button by ReconnectClickListener, which retries
 * the push.
 */
package com.landemex.android.AliLive;

import android.support.v7.app.AlertDialog;

import com.landemex.android.R;

/**
 * Runnable that shows the error dialog with a reconnect option. It builds nothing when
 * host.getActivity() returns null.
 */
class ReconnectDialog implements Runnable {
    final LivePushFragment host;
    final String message;

    ReconnectDialog(LivePushFragment owner, String message) {
        this.host = owner;
        this.message = message;
    }

    @Override
    public void run() {
        // getActivity returns null once the fragment is detached, and the builder needs that
        // activity as its context.
        if (host.getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(host.getActivity());
            builder.setTitle(host.getString(R.string.dialog_title));
            builder.setMessage(message);
            builder.setNegativeButton(host.getString(R.string.ok), new DialogOwnerClickListener(this));
            builder.setNeutralButton(host.getString(R.string.reconnect), new ReconnectClickListener(this));
            builder.show();
        }
    }
}
