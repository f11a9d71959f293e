/*
 * Wraps the listener given to AuthMediaSource.startPlayback and passes both outcomes of the inner
 * source to it unchanged.
 */
package app.vod.playauth;

import app.vod.core.source.provider.MediaSourceFactory;

class DelegatingAuthListener implements MediaSourceFactory.MediaSourceListener {
    final MediaSourceFactory.MediaSourceListener delegate;
    final AuthMediaSource owner;

    DelegatingAuthListener(AuthMediaSource owner, MediaSourceFactory.MediaSourceListener listener) {
        this.owner = owner;
        this.delegate = listener;
    }

    @Override
    public void onError(int errorCode, String errorMsg, String requestId) {
        // The delegate must be non-null, as it is called without a null check.
        this.delegate.onError(errorCode, errorMsg, requestId);
    }

    @Override
    public void onSuccess(String requestId) {
        this.delegate.onSuccess(requestId);
    }
}
