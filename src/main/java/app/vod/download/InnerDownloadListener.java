/*
 * Sits between download tasks and the listeners registered on the manager. Each event is logged,
 * and the state-changing events also set the item's state and save it to the manager's record
 * store when one exists, before fanning the event out to every listener in manager.infoListeners.
 * onIndexUpdate only saves the item and notifies no one. onProgress also runs a throttled
 * free-storage check through the shared manager.timestamp field, and when storage is full it stops
 * every manager task and reports a no-space error.
 */
package app.vod.download;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.VcPlayerLog;

import download.task.BaseDownloadTask;
import download.task.DownloadUtils;

import java.util.Date;
import java.util.List;

class InnerDownloadListener implements DownloadListener {
    /**
     * Shared manager whose listeners, record store, tasks, context and timestamp this class reads
     * and updates.
     */
    final DownloadManager manager;

    InnerDownloadListener(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPrepared(List<DownloadItem> infos) {
        VcPlayerLog.d(DownloadManager.TAG, "innerDownloadListener onPrepared infos.size = " + infos.size());
        for (DownloadListener listener : this.manager.infoListeners) {
            listener.onPrepared(infos);
        }
    }

    @Override
    public void onStop(DownloadItem info) {
        VcPlayerLog.d(DownloadManager.TAG, "innerDownloadListener onStop , vid = " + info.getVid());
        // Only items whose task the manager still finds are marked stopped, saved and announced; a
        // stop for an unknown item is only logged.
        if (this.manager.findTask(info) != null) {
            info.setState(DownloadItem.DownloadItemState.Stop);
            if (this.manager.recordStore != null) {
                this.manager.recordStore.save(info);
            }
            for (DownloadListener listener : this.manager.infoListeners) {
                listener.onStop(info);
            }
        }
    }

    @Override
    public void onWait(DownloadItem info) {
        VcPlayerLog.d(DownloadManager.TAG, "innerDownloadListener onWait , vid = " + info.getVid());
        info.setState(DownloadItem.DownloadItemState.Wait);
        // The record store is optional; when it is null, the new state lives only in the in-memory
        // item.
        if (this.manager.recordStore != null) {
            this.manager.recordStore.save(info);
        }
        for (DownloadListener listener : this.manager.infoListeners) {
            listener.onWait(info);
        }
    }

    @Override
    public void onCompletion(DownloadItem info) {
        VcPlayerLog.d(DownloadManager.TAG, "innerDownloadListener onCompletion , vid = " + info.getVid());
        info.setState(DownloadItem.DownloadItemState.Complete);
        if (this.manager.recordStore != null) {
            this.manager.recordStore.save(info);
        }
        for (DownloadListener listener : this.manager.infoListeners) {
            listener.onCompletion(info);
        }
    }

    @Override
    public void onStart(DownloadItem info) {
        VcPlayerLog.d(DownloadManager.TAG, "innerDownloadListener onStart , vid = " + info.getVid());
        info.setState(DownloadItem.DownloadItemState.Start);
        if (this.manager.recordStore != null) {
            this.manager.recordStore.save(info);
        }
        for (DownloadListener listener : this.manager.infoListeners) {
            listener.onStart(info);
        }
    }

    @Override
    public void onIndexUpdate(DownloadItem info, int index) {
        VcPlayerLog.d(DownloadManager.TAG, "innerDownloadListener onM3u8IndexUpdate, vid = " + info.getVid() + ", index = " + index + " , info.index = " + info.getIndex());
        // The index argument is only logged; the item is saved as it is, and registered listeners
        // are not told.
        if (this.manager.recordStore != null) {
            this.manager.recordStore.save(info);
        }
    }

    @Override
    public void onProgress(DownloadItem info, int progress) {
        VcPlayerLog.d(DownloadManager.TAG, "innerDownloadListener onProgress (" + progress + "), vid = " + info.getVid());
        // Listeners get the progress before the storage check runs, so a progress tick can come
        // just before the no-space error.
        for (DownloadListener listener : this.manager.infoListeners) {
            listener.onProgress(info, progress);
        }
        // Free storage is checked at most once every two seconds
        if (this.manager.timestamp == 0 || new Date().getTime() - this.manager.timestamp > 2000) {
            if (DownloadUtils.isStorageFull(this.manager.context)) {
                // Every task of the manager is stopped, not only this item's, and the error is
                // reported against the item whose progress triggered the check, with an empty
                // request id.
                for (BaseDownloadTask task : this.manager.tasks) {
                    task.stopDownload();
                }
                for (DownloadListener listener2 : this.manager.infoListeners) {
                    listener2.onError(info, AliyunErrorCode.ALIVC_ERR_DONWLOAD_NO_SPACE.getCode(), AliyunErrorCode.ALIVC_ERR_DONWLOAD_NO_SPACE.getDescription(this.manager.context), "");
                }
            }
            // Refreshed whether or not storage was full, so checks stay at least two seconds apart
            // either way.
            this.manager.timestamp = new Date().getTime();
        }
    }

    @Override
    public void onError(DownloadItem info, int code, String msg, String requestId) {
        VcPlayerLog.d(DownloadManager.TAG, "innerDownloadListener onError (" + code + "," + msg + ",), vid = " + info.getVid());
        // An already-added error leaves the item's state and saved record untouched; all listeners
        // still receive the error.
        if (code != AliyunErrorCode.ALIVC_ERR_DOWNLOAD_ALREADY_ADDED.getCode()) {
            info.setState(DownloadItem.DownloadItemState.Error);
            if (this.manager.recordStore != null) {
                this.manager.recordStore.save(info);
            }
        }
        for (DownloadListener listener : this.manager.infoListeners) {
            listener.onError(info, code, msg, requestId);
        }
    }
}
