/*
 * Records the m3u8 segment index reported by the engine on the task's item and forwards it to the
 * download listener; nothing happens when the item is null.
 */
package download.task;

import app.vod.download.DownloadItem;

class DownloadIndexHandler implements MediaDownloadEngine.IndexUpdateListener {
    final BaseDownloadTask task;
    DownloadIndexHandler(BaseDownloadTask downloadTask) {
        task = downloadTask;
    }
    @Override
    public void onIndexUpdate(String sourceUrl, int m3u8Index) {
        DownloadItem downloadItem = task.taskInfo;
        if (downloadItem != null) {
            downloadItem.setIndex(m3u8Index);
            task.downloadListener.onIndexUpdate(downloadItem, m3u8Index);
        }

    }
}
