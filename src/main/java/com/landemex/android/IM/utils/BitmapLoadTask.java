package com.landemex.android.IM.utils;

import android.graphics.Bitmap;

/**
 * Decodes a square-bounded bitmap off the UI thread, caches it and hands it to the handler.
 */
class BitmapLoadTask implements Runnable {
    final ImageLoader loader;
    final String path;
    final int size;
    final BitmapLoadedHandler handler;

    BitmapLoadTask(ImageLoader loader, String path, int size, BitmapLoadedHandler handler) {
        this.loader = loader;
        this.path = path;
        this.size = size;
        this.handler = handler;
    }

    @Override
    public void run() {
        Bitmap bitmap = loader.decodeSampledBitmap(path, size, size);
        loader.cacheBitmap(path, bitmap);
        handler.sendMessage(handler.obtainMessage(0, bitmap));
    }
}
