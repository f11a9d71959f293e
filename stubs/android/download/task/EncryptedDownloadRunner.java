// Stand-in for the VOD SDK's source query of a play-auth item (vendor cloud; no registry serves it):
// the play auth issued for this app is the media address, saved where the task's item says.
package download.task;

import android.content.Context;

import app.player.DownloadRequest;
import app.vod.download.DownloadItem;
import app.vod.sdk.core.task.info.MediaInfo;
import sdk.media.core.player.selector.StreamSelector;

class EncryptedDownloadRunner {
    interface Listener {
        void onSourceReady(MediaInfo info);

        void onError(int code, String msg, String requestId);
    }

    private final Context context;
    private final DownloadRequest request;
    private Listener listener;
    private volatile boolean stopped;

    EncryptedDownloadRunner(Context context, DownloadRequest request, StreamSelector.EncryptionMode mode) {
        this.context = context;
        this.request = request;
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    void start() {
        if (!stopped && listener != null) {
            DownloadItem item = DownloadUtils.createItem(request);
            item.setFilePath(DownloadUtils.buildFilePath(item, context));
            listener.onSourceReady(new MediaInfo(item, "Normal"));
        }
    }

    void stop() {
        stopped = true;
    }
}
