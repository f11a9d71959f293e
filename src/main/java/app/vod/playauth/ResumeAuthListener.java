/*
 * Bridges authentication to playback for AuthMediaSource: a successful auth request moves on to
 * onAuthReady, while an error goes to the owner's current listener if one is set.
 */
package app.vod.playauth;

import app.vod.core.source.provider.MediaSourceFactory;

class ResumeAuthListener implements MediaSourceFactory.MediaSourceListener {
    final AuthMediaSource owner;

    ResumeAuthListener(AuthMediaSource owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int code, String msg, String requestId) {
        if (this.owner.listener != null) {
            this.owner.listener.onError(code, msg, requestId);
        }
    }

    @Override
    public void onSuccess(String requestId) {
        this.owner.onAuthReady();
    }
}
