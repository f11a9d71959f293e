// Stand-in for the VOD SDK's download-mode query (vendor cloud; no registry serves it): every video may be
// downloaded unencrypted ("on-normal").
package app.vod.sdk.core.task.playauth;

import android.content.Context;

import app.vod.core.http.HttpRequestTask;
import app.vod.sdk.core.task.info.DownloadModeInfo;

public class PlayAuthWorker {
    private final HttpRequestTask.HttpRequestCallback<DownloadModeInfo> callback;
    private volatile boolean cancelled;

    public PlayAuthWorker(Context context, String region, String accessId, String videoId, String securityToken,
                          String secret, String playAuth, HttpRequestTask.HttpRequestCallback<DownloadModeInfo> callback) {
        this.callback = callback;
    }

    public void setRetryEnabled(boolean enabled) {
    }

    public void start() {
        if (!cancelled) {
            callback.onSuccess(new DownloadModeInfo("on-normal"), "");
        }
    }

    public void cancel() {
        cancelled = true;
    }
}
