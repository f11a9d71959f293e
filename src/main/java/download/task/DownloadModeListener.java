/*
 * Handles the play-auth worker's download-mode answer. It stores the mode on the task, fails with
 * a no-permission error when the mode is "off", and otherwise starts the encrypted-source stage.
 * Request errors go straight to notifyError.
 */
package download.task;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.VcPlayerLog;

import app.vod.core.http.HttpRequestTask;
import app.vod.sdk.core.task.info.DownloadModeInfo;
import sdk.media.core.player.selector.StreamSelector;

class DownloadModeListener implements HttpRequestTask.HttpRequestCallback<DownloadModeInfo> {
    final PlayAuthDownloadTask task;
    DownloadModeListener(PlayAuthDownloadTask downloadTask) {
        task = downloadTask;
    }
    @Override
    public void onSuccess(DownloadModeInfo info, String requestId) {
        task.downloadMode = info.getMode();
        VcPlayerLog.d("downloadMode", " downloadMode = " + task.downloadMode);
        if (task.downloadMode.equals("off")) {
            task.notifyError(AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_PERMISSION.getCode(),
                    AliyunErrorCode.ALIVC_ERR_DOWNLOAD_NO_PERMISSION.getDescription(task.contextRef.get()), requestId);
        } else {
            // Only the two "on" modes set EncryptionNormal. Any other value that is not "off"
            // starts the runner with whatever encryptionMode the task already holds.
            if (task.downloadMode.equals("on-encryption") || task.downloadMode.equals("on-normal")) {
                task.encryptionMode = StreamSelector.EncryptionMode.EncryptionNormal;
            }
            task.startEncryptedDownload(task.encryptionMode);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, String requestId) {
        task.notifyError(errorCode, errorMsg, requestId);
    }
}
