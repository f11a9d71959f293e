/*
 * Marks the item as Start and notifies the listener; it is registered with the engine and is also
 * called from PostStartRunnable on the main thread.
 */
package download.task;

import app.vod.download.DownloadItem;

class DownloadStartHandler implements MediaDownloadEngine.StartListener {
    final BaseDownloadTask task;
    DownloadStartHandler(BaseDownloadTask downloadTask) {
        task = downloadTask;
    }
    @Override
    public void onStart(String sourceUrl) {
        DownloadItem downloadItem = task.taskInfo;
        if (downloadItem != null) {
            downloadItem.setState(DownloadItem.DownloadItemState.Start);
            task.downloadListener.onStart(downloadItem);
        }
    }
}
