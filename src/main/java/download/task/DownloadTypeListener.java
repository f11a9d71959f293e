/*
 * Turns an STS source result into the mode string the task expects: "Encryption" becomes
 * "on-encryption" and "Normal" becomes "on-normal". Any other type, or a null taskListener, drops
 * the result without reporting an error.
 */
package download.task;

import app.vod.sdk.core.task.info.MediaInfo;

class DownloadTypeListener implements StsSourceLoader.Listener {
    final StsSourceFactoryDownloadTask task;
    DownloadTypeListener(StsSourceFactoryDownloadTask downloadTask) {
        task = downloadTask;
    }
    @Override
    public void onSourceReady(MediaInfo info) {
        String type;
        if (task.taskListener != null) {
            type = info.getType();
            if ("Encryption".equals(type)) {
                task.taskListener.onSourceReady(info, "on-encryption");
            } else if ("Normal".equals(type)) {
                task.taskListener.onSourceReady(info, "on-normal");
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, String requestId) {
        // Errors bypass taskListener and go through notifyError, so they are dropped once the task
        // is stopped.
        task.notifyError(errorCode, errorMsg, requestId);
    }
}
