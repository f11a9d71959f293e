/*
 * Pairs a download item with a type string. The url, key, type code and index getters read the
 * item each time they are called, so they reflect any later changes to it.
 */
package app.vod.sdk.core.task.info;

import app.vod.download.DownloadItem;

/**
 * The resolved source of one download item: its address and its type ("Normal" or "Encryption").
 */
public class MediaInfo {
    private final DownloadItem downloadItem;
    private final String type;

    public MediaInfo(DownloadItem downloadItem, String type) {
        this.downloadItem = downloadItem;
        this.type = type;
    }

    public DownloadItem getDownloadItem() {
        return downloadItem;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return downloadItem.getUrl();
    }

    /**
     * The key is the item's vid.
     */
    public String getSourceKey() {
        return downloadItem.getVid();
    }

    /**
     * The type code is the item's encryptionMode.
     */
    public int getSourceType() {
        return downloadItem.getEncryptionMode();
    }

    public int getSourceIndex() {
        return downloadItem.getIndex();
    }
}
