/*
 * Adapts a prepare callback for one video id to the manager. Prepared items are first reported to
 * the manager's download list and then passed to its internal listener. A failure becomes an error
 * on an item created from the video id by DownloadUtils.createItem.
 */
package app.vod.download;

import com.alivc.player.VcPlayerLog;

import download.task.DownloadUtils;
import download.task.PrepareCallback;

import java.util.List;

class PrepareItemsCallback implements PrepareCallback {
    final DownloadManager manager;
    final String videoId;

    PrepareItemsCallback(DownloadManager manager, String videoId) {
        this.manager = manager;
        this.videoId = videoId;
    }

    @Override
    public void onPrepared(List<DownloadItem> items) {
        this.manager.reportDownloadList(items);
        this.manager.internalListener.onPrepared(items);
    }

    @Override
    public void onError(int errorCode, String errorMsg, String requestId) {
        VcPlayerLog.d(DownloadManager.TAG, "prepareDownloadItems onFail : " + errorMsg);
        this.manager.internalListener.onError(DownloadUtils.createItem(this.videoId), errorCode, errorMsg, requestId);
    }
}
