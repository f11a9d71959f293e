package download.task;

/**
 * Relays the engine's onError to whichever listener is set at call time.
 */
class ErrorCallback implements MediaDownloadEngine.ErrorListener {
    final MediaDownloadEngine engine;

    ErrorCallback(MediaDownloadEngine downloadEngine) {
        engine = downloadEngine;
    }

    @Override
    public void onError(String sourceUrl, int errorCode, String errorMsg) {
        if (engine.errorListener != null) {
            engine.errorListener.onError(sourceUrl, errorCode, errorMsg);
        }
    }
}
