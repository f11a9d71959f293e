package com.landemex.android.IM.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Sizes are counted in kilobytes, like the cache size ImageLoader gives.
 */
class BitmapMemoryCache extends LruCache<String, Bitmap> {
    final ImageLoader loader;

    BitmapMemoryCache(ImageLoader loader, int maxSize) {
        super(maxSize);
        this.loader = loader;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount() / 1024;
    }
}
