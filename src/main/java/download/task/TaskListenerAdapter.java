/*
 * The listener run passes to startDownloadTask: a ready source continues into
 * startDownloadFinally, and errors go to notifyError.
 */
package download.task;

import app.vod.sdk.core.task.info.MediaInfo;

class TaskListenerAdapter implements BaseDownloadTask.TaskEventListener {
    final BaseDownloadTask task;
    TaskListenerAdapter(BaseDownloadTask downloadTask) {
        task = downloadTask;
    }

    @Override
    public void onSourceReady(MediaInfo info, String mode) {
        task.startDownloadFinally(info,mode);
    }

    @Override
    public void onError(int errorCode, String errorMsg, String requestId) {
        task.notifyError(errorCode, errorMsg, requestId);
    }
}
