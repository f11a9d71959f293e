/*
 * Used as the engine's internal index callback: it logs the update and passes it to the listener
 * set through setIndexListener, if there is one.
 */
package download.task;

import com.alivc.player.VcPlayerLog;

class IndexUpdateForwarder implements MediaDownloadEngine.IndexUpdateListener {
    final MediaDownloadEngine engine;
    IndexUpdateForwarder(MediaDownloadEngine downloadEngine) {
        engine = downloadEngine;
    }
    @Override
    public void onIndexUpdate(String sourceUrl, int m3u8Index) {
        VcPlayerLog.d(MediaDownloadEngine.LOG_TAG, "innerOnDownloadM3u8IndexUpdateListener , url = " + sourceUrl + "  , index = " + m3u8Index);
        if (engine.indexListener != null) {
            engine.indexListener.onIndexUpdate(sourceUrl, m3u8Index);
        }
    }
}
