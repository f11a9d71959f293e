/*
 * Handles an engine progress update: the item's progress is raised only when the new value is
 * higher, while the listener always gets the raw value.
 */
package download.task;

import app.vod.download.DownloadItem;

class DownloadProgressHandler implements MediaDownloadEngine.ProgressListener {
    final BaseDownloadTask task;
    DownloadProgressHandler(BaseDownloadTask downloadTask) {
        task = downloadTask;
    }
    @Override
    public void onProgress(String sourceUrl, int progress) {
        DownloadItem downloadItem = task.taskInfo;
        if (downloadItem != null) {
            // Stored progress never goes down, e.g. with 40 stored, an update of 30 leaves the
            // item at 40 but the listener still receives 30.
            if (progress > downloadItem.getProgress()) {
                downloadItem.setProgress(progress);
            }
            task.downloadListener.onProgress(downloadItem, progress);
        }

    }
}
