package com.landemex.android.IM.utils;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * Decodes a bitmap scaled to the given size off the UI thread, caches it and hands it to the
 * handler.
 */
class ScaledBitmapLoadTask implements Runnable {
    final ImageLoader loader;
    final String path;
    final Point size;
    final ScaledBitmapLoadedHandler handler;

    ScaledBitmapLoadTask(ImageLoader loader, String path, Point size, ScaledBitmapLoadedHandler handler) {
        this.loader = loader;
        this.path = path;
        this.size = size;
        this.handler = handler;
    }

    @Override
    public void run() {
        Bitmap bitmap = loader.decodeSampledBitmap(path, size.x, size.y);
        if (bitmap != null) {
            bitmap = Bitmap.createScaledBitmap(bitmap, size.x, size.y, true);
        }
        loader.cacheBitmap(path, bitmap);
        handler.sendMessage(handler.obtainMessage(0, bitmap));
    }
}
