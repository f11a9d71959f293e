package download.task;

import com.alivc.player.downloader.IDownloadHandler;

/**
 * Takes the downloader's callbacks on its thread and posts them to the engine's main-thread
 * handler: what 0 is info, 1 progress, 2 error; arg1 carries the type or code.
 */
class MediaDownloadHandler implements IDownloadHandler {
    final MediaDownloadEngine engine;

    MediaDownloadHandler(MediaDownloadEngine downloadEngine) {
        engine = downloadEngine;
    }

    @Override
    public void onInfo(int type, String msg) {
        engine.mainHandler.obtainMessage(0, type, 0, msg).sendToTarget();
    }

    @Override
    public void onProgress(int type, String msg) {
        engine.mainHandler.obtainMessage(1, type, 0, msg).sendToTarget();
    }

    @Override
    public void onError(int code, String msg) {
        engine.mainHandler.obtainMessage(2, code, 0, msg).sendToTarget();
    }
}
