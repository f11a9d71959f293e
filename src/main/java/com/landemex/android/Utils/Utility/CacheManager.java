/*
 * Reports and clears the app's internal and external cache directories. getCacheSize sums both
 * trees recursively and formats the byte count; clearCache empties both and leaves the directories
 * themselves in place.
 */
package com.landemex.android.Utils.Utility;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/** The app's cache: the internal and external cache directories. */
public class CacheManager {

    public static String getCacheSize() {
        Context context = LandemexApplication.getAppContext();
        return Formatter.formatFileSize(context, size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    public static void clearCache() {
        Context context = LandemexApplication.getAppContext();
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long size(File file) {
        // A missing external cache directory counts as zero.
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, so a file counts as its own length.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    /** Deletes what the directory holds; the directory itself stays. */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Empties a subdirectory first, because File.delete fails on a directory that is not
            // empty.
            delete(child);
            child.delete();
        }
    }
}
