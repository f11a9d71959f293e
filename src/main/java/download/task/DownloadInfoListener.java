/*
 * Bridges EncryptedDownloadRunner results into a PlayAuthDownloadTask. A ready source goes to the
 * task's infoListener together with the mode stored earlier by DownloadModeListener, and errors go
 * through notifyError.
 */
package download.task;

import app.vod.sdk.core.task.info.MediaInfo;

class DownloadInfoListener implements EncryptedDownloadRunner.Listener {
    final PlayAuthDownloadTask task;
    DownloadInfoListener(PlayAuthDownloadTask downloadTask) {
        task = downloadTask;
    }
    @Override
    public void onSourceReady(MediaInfo info) {
        // infoListener is set at the start of startDownloadTask; if it is still null, the source
        // is dropped without an error.
        if (task.infoListener != null) {
            task.infoListener.onSourceReady(info, task.downloadMode);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, String requestId) {
        task.notifyError(errorCode, errorMsg, requestId);
    }
}
