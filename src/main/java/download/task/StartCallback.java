package download.task;

/**
 * Relays the engine's onStart to whichever listener is set at call time.
 */
class StartCallback implements MediaDownloadEngine.StartListener {
    final MediaDownloadEngine engine;

    StartCallback(MediaDownloadEngine downloadEngine) {
        engine = downloadEngine;
    }

    @Override
    public void onStart(String sourceUrl) {
        if (engine.startListener != null) {
            engine.startListener.onStart(sourceUrl);
        }
    }
}
