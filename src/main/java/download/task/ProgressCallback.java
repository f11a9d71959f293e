package download.task;

/**
 * Relays the engine's onProgress to whichever listener is set at call time.
 */
class ProgressCallback implements MediaDownloadEngine.ProgressListener {
    final MediaDownloadEngine engine;

    ProgressCallback(MediaDownloadEngine downloadEngine) {
        engine = downloadEngine;
    }

    @Override
    public void onProgress(String sourceUrl, int progress) {
        if (engine.progressListener != null) {
            engine.progressListener.onProgress(sourceUrl, progress);
        }
    }
}
