/*
 * Forwards the download list's start, stop and delete actions to the manager's downloader, one
 * call per action with the same DownloadItem.
 */
package com.landemex.android.UserInfoPage.VideoDownloadPage;

import com.aliyun.vodplayerview.download.DownloadView;

import app.vod.download.DownloadItem;

/**
 * Start, stop and delete from the download list go to the downloader.
 */
class DownloadListListener implements DownloadView.OnDownloadViewListener {
    final VideoDownloadManager manager;

    DownloadListListener(VideoDownloadManager manager, DownloadView view) {
        this.manager = manager;
    }

    @Override
    public void onStart(DownloadItem item) {
        // Nothing is checked here; the item is passed on exactly as the list gave it.
        manager.downloader.startDownloadMedia(item);
    }

    @Override
    public void onStop(DownloadItem item) {
        manager.downloader.stopDownloadMedia2(item);
    }

    @Override
    public void onDelete(DownloadItem item) {
        manager.downloader.removeDownloadMedia2(item);
    }
}
