/*
 * Starting keeps the task's listener and launches a StsSourceLoader built from the task info with
 * a DownloadTypeListener wrapping this task; cancelling stops that loader, and does nothing before
 * start.
 */
package download.task;

import android.content.Context;

import app.vod.download.DownloadItem;

/**
 * Downloads an item whose source is resolved by StsSourceLoader.
 */
class StsSourceFactoryDownloadTask extends BaseDownloadTask {
    TaskEventListener taskListener;
    private StsSourceLoader loader;

    StsSourceFactoryDownloadTask(DownloadItem item, Context context) {
        super(item, context);
    }

    @Override
    void startDownloadTask(TaskEventListener listener) {
        taskListener = listener;
        loader = new StsSourceLoader(taskInfo, new DownloadTypeListener(this));
        loader.start();
    }

    @Override
    void cancelRequests() {
        if (loader != null) {
            loader.stop();
        }
    }
}
