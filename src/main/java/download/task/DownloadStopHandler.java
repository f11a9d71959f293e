/*
 * Forwards a stop to the listener without changing the item's state; the URL is ignored and may be
 * null.
 */
package download.task;

import app.vod.download.DownloadItem;

class DownloadStopHandler implements MediaDownloadEngine.StopListener {
    final BaseDownloadTask task;
    DownloadStopHandler(BaseDownloadTask downloadTask) {
        task = downloadTask;
    }
    @Override
    public void onStop(String sourceUrl) {
        DownloadItem downloadItem = task.taskInfo;
        if (downloadItem != null) {
            task.downloadListener.onStop(downloadItem);
        }
    }
}
