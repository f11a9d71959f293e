/*
 * Handles the engine's completion: sends the completion report, sets the task's completed flag,
 * forces progress to 100 and state to Complete, then notifies the download listener.
 */
package download.task;

import app.vod.download.DownloadItem;
import app.vod.sdk.report.EventReporter;

class DownloadCompleteHandler implements MediaDownloadEngine.CompleteListener {
    final BaseDownloadTask task;
    DownloadCompleteHandler(BaseDownloadTask downloadTask) {
        task = downloadTask;
    }

    @Override
    public void onComplete(String sourceUrl) {
        EventReporter.reportComplete(task.publicParam);
        task.completed = true;
        DownloadItem downloadItem = task.taskInfo;
        downloadItem.setProgress(100);
        downloadItem.setState(DownloadItem.DownloadItemState.Complete);
        task.downloadListener.onCompletion(downloadItem);
    }
}
