package download.task;

/**
 * Relays the engine's onComplete to whichever listener is set at call time.
 */
class CompleteCallback implements MediaDownloadEngine.CompleteListener {
    final MediaDownloadEngine engine;

    CompleteCallback(MediaDownloadEngine downloadEngine) {
        engine = downloadEngine;
    }

    @Override
    public void onComplete(String sourceUrl) {
        if (engine.completeListener != null) {
            engine.completeListener.onComplete(sourceUrl);
        }
    }
}
