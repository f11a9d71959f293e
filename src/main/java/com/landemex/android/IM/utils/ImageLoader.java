/*
 * Process-wide bitmap cache keyed by file path, with background loading. loadBitmap and
 * loadScaledBitmap return a cached bitmap at once, or return null after queuing a decode task that
 * gets a handler carrying the caller's callback and path; cacheBitmap and putBitmap fill the cache
 * directly.
 */
package com.landemex.android.IM.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    private static ImageLoader instance = new ImageLoader();
    /**
     * A single thread, so queued decodes run one at a time in submission order.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    private android.support.v4.util.LruCache<String, Bitmap> memoryCache;

    private ImageLoader() {
        // A quarter of the maximum heap in kilobytes: a 256 MB heap gives 268435456 / 1024 / 4 =
        // 65536.
        int cacheSize = (int)(Runtime.getRuntime().maxMemory() / 1024L) / 4;
        this.memoryCache = new BitmapMemoryCache(this, cacheSize);
    }

    final void cacheBitmap(String path, Bitmap bitmap) {
        // Keeps an existing entry, whereas putBitmap overwrites it.
        if (this.getBitmap(path) == null && bitmap != null) {
            this.memoryCache.put(path, bitmap);
        }
    }

    /**
     * Doubles the sample size while half of each dimension still meets the request: for 4000×3000
     * and 1000×1000 the halves are 2000 and 1500, 1500/2 = 750 < 1000 stops at 2, decoding
     * 2000×1500.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= reqHeight) {
                if (halfWidth / inSampleSize < reqWidth) return inSampleSize;
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static ImageLoader getInstance() {
        return instance;
    }

    Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight without pixels; the second decodes at
        // the chosen sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public void clearCache() {
        this.memoryCache.evictAll();
    }

    public Bitmap getBitmap(String path) {
        if (path == null) {
            return null;
        }
        return this.memoryCache.get(path);
    }

    public Bitmap loadBitmap(String path, int size, BitmapLoadCallback callback) {
        Bitmap bitmap = this.getBitmap(path);
        BitmapLoadedHandler handler = new BitmapLoadedHandler(this, callback, path);
        // On a cache hit nothing is queued, so the returned bitmap is the whole result.
        if (bitmap == null) {
            this.executor.execute(new BitmapLoadTask(this, path, size, handler));
        }
        return bitmap;
    }

    public Bitmap loadScaledBitmap(String path, Point point, BitmapLoadCallback callback) {
        Bitmap bitmap = this.getBitmap(path);
        ScaledBitmapLoadedHandler handler = new ScaledBitmapLoadedHandler(this, callback, path);
        if (bitmap == null) {
            this.executor.execute(new ScaledBitmapLoadTask(this, path, point, handler));
        }
        return bitmap;
    }

    public void putBitmap(String path, Bitmap bitmap) {
        if (bitmap != null) {
            this.memoryCache.put(path, bitmap);
        }
    }

    public static interface BitmapLoadCallback {
        public void onBitmapLoaded(Bitmap bitmap, String path);
    }
}
