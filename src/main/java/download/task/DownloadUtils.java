/*
 * Helpers for download items: building an item from a vid or a player request, deriving its file
 * path, and checking free space on external storage against what a download still needs.
 */
package download.task;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import app.player.DownloadRequest;
import app.vod.download.DownloadItem;
import app.vod.download.DownloadManager;

import java.io.File;

public class DownloadUtils {
    /**
     * Below this many free bytes the storage counts as full.
     */
    private static final long MIN_FREE = 50L * 1024 * 1024;

    public static DownloadItem createItem(String vid) {
        DownloadItem item = new DownloadItem();
        item.setVid(vid);
        return item;
    }

    /**
     * The item of a play-auth request; the play auth is the media address.
     */
    public static DownloadItem createItem(DownloadRequest request) {
        DownloadItem item = createItem(request.getVideoId());
        item.setQuality(request.getQuality());
        // A missing format becomes mp4 and a missing title becomes the video id.
        item.setFormat(request.getFormat() == null ? "mp4" : request.getFormat());
        item.setTitle(request.getTitle() == null ? request.getVideoId() : request.getTitle());
        item.setPlayAuth(request.getPlayAuthInfo());
        item.setUrl(request.getPlayAuthInfo());
        // Encryption is kept as 1 or 0, the number DownloadRecordStore saves and compares.
        item.setEncryptionMode(request.isEncrypted() ? 1 : 0);
        return item;
    }

    /**
     * saveDir/vid_quality.format
     */
    public static String buildFilePath(DownloadItem item, Context context) {
        return new File(DownloadManager.getInstance(context).getSaveDir(),
                item.getVid() + "_" + item.getQuality() + "." + item.getFormat()).getPath();
    }

    public static boolean hasNoSpace(Context context, BaseDownloadTask task) {
        // Needs the unfinished share of the file plus the 50 MiB margin: a 200 MiB file at 40
        // percent needs 120 + 50 = 170 MiB free. The cast to long keeps fileSize times the
        // remaining percent from overflowing int.
        return freeBytes() < (long) task.getFileSize() * (100 - task.getProgress()) / 100 + MIN_FREE;
    }

    public static boolean isStorageFull(Context context) {
        return freeBytes() < MIN_FREE;
    }

    private static long freeBytes() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes();
    }
}
