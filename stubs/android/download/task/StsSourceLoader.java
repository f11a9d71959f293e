// Stand-in for the VOD SDK's source query of an STS item (vendor cloud; no registry serves it):
// the item's own address is its source.
package download.task;

import app.vod.download.DownloadItem;
import app.vod.sdk.core.task.info.MediaInfo;

class StsSourceLoader {
    interface Listener {
        void onSourceReady(MediaInfo info);

        void onError(int code, String msg, String requestId);
    }

    private final DownloadItem item;
    private final Listener listener;
    private volatile boolean stopped;

    StsSourceLoader(DownloadItem item, Listener listener) {
        this.item = item;
        this.listener = listener;
    }

    void start() {
        if (!stopped) {
            listener.onSourceReady(new MediaInfo(item, item.getEncryptionMode() == 1 ? "Encryption" : "Normal"));
        }
    }

    void stop() {
        stopped = true;
    }
}
