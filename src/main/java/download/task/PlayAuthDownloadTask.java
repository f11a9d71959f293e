/*
 * Resolves a download source through the play-auth flow in three asynchronous stages.
 * startDownloadTask builds a DownloadRequest from the manager's PlayAuthSourceFactory and parses
 * it into a PlayAuthSource. A PlayAuthWorker then requests the download mode, and
 * DownloadModeListener handles the answer. When the mode allows it, startEncryptedDownload runs an
 * EncryptedDownloadRunner, whose DownloadInfoListener hands the MediaInfo and mode to infoListener
 * and so on into startDownloadFinally. The listeners read and write this class's package-private
 * fields, so those fields carry state between stages.
 */
package download.task;

import android.content.Context;

import com.alivc.player.AliyunErrorCode;

import app.player.DownloadRequest;
import app.vod.download.DownloadItem;
import app.vod.download.DownloadManager;
import app.vod.download.PlayAuthSourceFactory;
import app.vod.sdk.core.task.playauth.PlayAuthWorker;
import app.vod.sdk.core.auth.source.playauth.PlayAuthSource;
import sdk.media.core.player.selector.StreamSelector;

/**
 * 使用PlayAuth方式
 */

public class PlayAuthDownloadTask extends BaseDownloadTask {
    private static final String LOG_TAG2 = "x";
    PlayAuthWorker downloadTask = null;
    EncryptedDownloadRunner downloadTaskRunner = null;
    private DownloadRequest playAuth;
    TaskEventListener infoListener;
    StreamSelector.EncryptionMode encryptionMode;
    String downloadMode;
    public PlayAuthDownloadTask(DownloadItem info, Context context) {
        super(info, context);
    }

    @Override
    void cancelRequests() {
        if (downloadTask != null) {
            downloadTask.cancel();
        }
        if (downloadTaskRunner != null) {
            downloadTaskRunner.stop();
        }
    }

    /**
     * 获取下载模式成功后开始下载
     * @param encryptionMode 加密模式
     */
    void startEncryptedDownload(StreamSelector.EncryptionMode encryptionMode) {
        if (wantStop) {
            return;
        }
        // Depends on playAuth having been set in startDownloadTask, so this stage only runs after
        // that one.
        downloadTaskRunner = new EncryptedDownloadRunner(contextRef.get(), playAuth, encryptionMode);
        downloadTaskRunner.setListener(new DownloadInfoListener(this));
        downloadTaskRunner.start();
    }

    @Override
    void startDownloadTask(TaskEventListener infoListener1) {

        // Stored first so that DownloadInfoListener can reach it when the runner reports back.
        infoListener = infoListener1;
        PlayAuthSourceFactory factory = DownloadManager.getInstance(contextRef.get()).getPlayAuthFactory();
        // A missing factory is reported as a play-auth parse failure with an empty request ID.
        if (factory == null) {
            notifyError(AliyunErrorCode.ALIVC_ERROR_PLAYAUTH_PARSE_FAILED.getCode(),
                    AliyunErrorCode.ALIVC_ERROR_PLAYAUTH_PARSE_FAILED.getDescription(contextRef.get()), "");
            return;
        }
        playAuth = factory.createPlayAuthSource(taskInfo.getVid(), taskInfo.getQuality(),
                taskInfo.getFormat(), taskInfo.getPlayAuth(), taskInfo.getEncryptionMode() == 1);
        PlayAuthSource playAuthSource = PlayAuthSource.parse(playAuth);
        if (playAuthSource == null) {
            notifyError(AliyunErrorCode.ALIVC_ERROR_PLAYAUTH_PARSE_FAILED.getCode(),
                    AliyunErrorCode.ALIVC_ERROR_PLAYAUTH_PARSE_FAILED.getDescription(contextRef.get()), "");
            return;
        }
        startPlayAuthDownload(playAuthSource);
    }

    /**
     * 获取playAuth 是否可以下载的mode
     * @param source 解析后的PlayAuth参数
     */
    private void startPlayAuthDownload(PlayAuthSource source) {
        if (wantStop) {
            return;
        }
        // The worker's answer arrives in DownloadModeListener, which either reports an error or
        // calls startEncryptedDownload.
        downloadTask = new PlayAuthWorker(contextRef.get(), source.getRegion(),
                source.getAccessId(), source.getVideoId(), source.getSecurityToken(), source.getSecret(),
                playAuth.getPlayAuthInfo(), new DownloadModeListener(this));
        downloadTask.setRetryEnabled(false);
        downloadTask.start();
    }
}
