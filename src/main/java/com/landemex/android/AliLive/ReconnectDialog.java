package com.landemex.android.AliLive;

import android.support.v7.app.AlertDialog;

import com.landemex.android.R;

/**
 * Runnable that shows the error dialog with a reconnect option. It builds nothing when host.b()
 * returns null.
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
        if (host.b() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(host.b());
            builder.b(host.a(R.string.dialog_title));
            builder.a(message);
            builder.a(host.a(R.string.ok), new DialogOwnerClickListener(this));
            builder.b(host.a(R.string.reconnect), new ReconnectClickListener(this));
            builder.c();
        }
    }
}
