package download.task;

import android.content.Context;

import app.vod.download.DownloadItem;

/**
 * Downloads an item of a vid source; resolved like an STS source.
 */
class VidSourceFactoryDownloadTask extends StsSourceFactoryDownloadTask {
    VidSourceFactoryDownloadTask(DownloadItem item, Context context) {
        super(item, context);
    }
}
