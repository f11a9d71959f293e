/*
 * Delivers a queued error on the main thread: the item's state becomes Error, then the listener
 * gets the code, message and request ID.
 */
package download.task;

import app.vod.download.DownloadItem;

class PostErrorRunnable implements Runnable {
    final BaseDownloadTask task;
    final int code;
    final String msg;
    final String extra;
    PostErrorRunnable(BaseDownloadTask downloadTask, int errorCode, String errorMsg, String requestId) {
        task = downloadTask;
        code = errorCode;
        msg = errorMsg;
        extra = requestId;
    }
    @Override
    public void run() {
        task.taskInfo.setState(DownloadItem.DownloadItemState.Error);
        task.downloadListener.onError(task.taskInfo, code, msg, extra);
    }
}
