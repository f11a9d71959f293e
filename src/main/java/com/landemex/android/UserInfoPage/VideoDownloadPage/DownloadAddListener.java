package com.landemex.android.UserInfoPage.VideoDownloadPage;

import com.aliyun.vodplayerview.download.AddDownloadView;

import app.vod.download.DownloadItem;

/**
 * A quality chosen in the download dialog is added and started, and the dialog closes.
 */
class DownloadAddListener implements AddDownloadView.OnViewClickListener {
    final VideoDownloadManager manager;

    DownloadAddListener(VideoDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDownload(DownloadItem item) {
        manager.deleteVideo(item);
        if (manager.downloadDialog != null) {
            manager.downloadDialog.dismiss();
        }
    }
}
