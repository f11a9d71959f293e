/*
 * Receives lifecycle events of download items, from a batch prepare through start, progress and
 * waiting to stop, completion or error; errors also carry a code, a message and a request id.
 */
package app.vod.download;

import java.util.List;

public interface DownloadListener {
    void onError(DownloadItem downloadItem, int errorCode, String errorMsg, String requestId);

    void onPrepared(List<DownloadItem> preparedItems);

    void onProgress(DownloadItem downloadItem, int progress);

    void onStart(DownloadItem downloadItem);

    void onStop(DownloadItem downloadItem);

    void onIndexUpdate(DownloadItem downloadItem, int index);

    void onWait(DownloadItem downloadItem);

    void onCompletion(DownloadItem downloadItem);
}
