/*
 * Passes the inner source's success or error on to the owning AuthMediaSource's listener, read
 * when the event arrives, and drops the event when that listener is null.
 */
package app.vod.playauth;

import app.vod.core.source.provider.MediaSourceFactory;

class ForwardingAuthListener implements MediaSourceFactory.MediaSourceListener {
    final AuthMediaSource owner;

    ForwardingAuthListener(AuthMediaSource owner) {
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
        if (this.owner.listener != null) {
            this.owner.listener.onSuccess(requestId);
        }
    }
}
