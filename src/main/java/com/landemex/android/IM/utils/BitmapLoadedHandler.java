/*
 * Handler on the main looper, so a message sent from a worker thread runs handleMessage on the UI
 * thread with the bitmap in msg.obj.
 */
package com.landemex.android.IM.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Delivers a loaded bitmap to the callback on the UI thread.
 */
class BitmapLoadedHandler extends Handler {
    final ImageLoader loader;
    final ImageLoader.BitmapLoadCallback callback;
    final String path;

    BitmapLoadedHandler(ImageLoader loader, ImageLoader.BitmapLoadCallback callback, String path) {
        super(Looper.getMainLooper());
        this.loader = loader;
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.what is ignored, so any message counts as a finished load for the path given at
        // construction.
        callback.onBitmapLoaded((Bitmap) msg.obj, path);
    }
}
