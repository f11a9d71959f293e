package download.task;

/**
 * Relays the engine's onStop to whichever listener is set at call time.
 */
class StopCallback implements MediaDownloadEngine.StopListener {
    final MediaDownloadEngine engine;

    StopCallback(MediaDownloadEngine downloadEngine) {
        engine = downloadEngine;
    }

    @Override
    public void onStop(String sourceUrl) {
        if (engine.stopListener != null) {
            engine.stopListener.onStop(sourceUrl);
        }
    }
}
