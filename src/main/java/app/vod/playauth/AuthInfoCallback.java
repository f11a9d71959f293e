/*
 * Receives the result of the play-auth HTTP request for an AuthMediaSource. On success it stores
 * the returned auth string on the owner before telling the listener; on error it logs the error
 * and passes it on.
 */
package app.vod.playauth;

import com.alivc.player.VcPlayerLog;

import app.vod.core.http.HttpRequestTask;
import app.vod.core.source.provider.MediaSourceFactory;

class AuthInfoCallback implements HttpRequestTask.HttpRequestCallback<String> {
    final MediaSourceFactory.MediaSourceListener listener;
    final AuthMediaSource owner;

    AuthInfoCallback(AuthMediaSource owner, MediaSourceFactory.MediaSourceListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String value, String requestId) {
        // Must be set before the listener fires: with ResumeAuthListener, the success path goes on
        // to build the playback request from owner.playAuth. The value is stored even when the
        // listener is null.
        this.owner.playAuth = value;
        if (this.listener != null) {
            this.listener.onSuccess(requestId);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, String requestId) {
        VcPlayerLog.e(AuthMediaSource.logTag, "requestAuthInfo fail : code = " + errorCode + ", msg = " + errorMsg);
        if (this.listener != null) {
            this.listener.onError(errorCode, errorMsg, requestId);
        }
    }
}
