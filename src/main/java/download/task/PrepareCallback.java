package download.task;

import app.vod.download.DownloadItem;

import java.util.List;

/**
 * Result of preparing the download items of one source.
 */
public interface PrepareCallback {
    void onPrepared(List<DownloadItem> items);

    void onError(int code, String msg, String requestId);
}
