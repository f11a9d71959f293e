// Stand-in for the Aliyun VodPlayerView UI module (not served by any registry): the items shown in the download
// list, kept in memory for the app's run.
package com.aliyun.vodplayerview.download;

import android.content.Context;

import app.vod.download.DownloadItem;

import java.util.ArrayList;
import java.util.List;

public class DownloadDataProvider {
    private static DownloadDataProvider instance;
    private final List<DownloadItem> items = new ArrayList<>();

    public static synchronized DownloadDataProvider getInstance(Context context) {
        if (instance == null) instance = new DownloadDataProvider();
        return instance;
    }

    public void add(DownloadItem item) {
        if (!contains(item)) items.add(item);
    }

    public boolean contains(DownloadItem item) {
        return items.contains(item);
    }

    public List<DownloadItem> getAll() {
        return new ArrayList<>(items);
    }
}
