/*
 * Handles an engine error: it reports the code and message, then, if the task has an item, sets
 * the Error state and notifies the listener.
 */
package download.task;

import app.vod.download.DownloadItem;
import app.vod.sdk.report.EventReporter;

class DownloadErrorHandler implements MediaDownloadEngine.ErrorListener {
    final BaseDownloadTask task;
    DownloadErrorHandler(BaseDownloadTask downloadTask) {
        task = downloadTask;
    }
    @Override
    public void onError(String sourceUrl, int errorCode, String errorMsg) {
        EventReporter.ErrorParam errorParam = new EventReporter.ErrorParam();
        errorParam.code = errorCode;
        errorParam.message = errorMsg;
        EventReporter.reportError(errorParam, task.publicParam);
        DownloadItem downloadItem = task.taskInfo;
        // The report above is sent even when there is no item. The fourth argument is the task's
        // errorMessage, which holds the last request ID from notifyError.
        if (downloadItem != null) {
            downloadItem.setState(DownloadItem.DownloadItemState.Error);
            task.downloadListener.onError(downloadItem, errorCode, errorMsg, task.errorMessage);
        }
    }
}
