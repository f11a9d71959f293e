/*
 * Plays a video in two stages. startAuth first requests a play-auth string with the access keys
 * and security token of the VidStsSource; when that succeeds, onAuthReady builds a download
 * request from it and hands playback to an inner media source made by create(). ResumeAuthListener
 * links the two stages, and the inner source's result reaches this object's listener through a
 * DelegatingAuthListener around a ForwardingAuthListener. Each stage ends with error -1 when
 * wantStop is set, and stopInner cancels whatever is running. getSource, getFormat and
 * getSourceInfo return null until the inner source exists.
 */
package app.vod.playauth;

import android.content.Context;

import com.alivc.player.VcPlayerLog;

import app.player.DownloadRequest;
import app.player.PlayerInfo;
import app.player.VidStsSource;
import e.b.d.player.PlayerFacade;
import app.vod.core.source.provider.MediaSourceFactory;

import java.lang.ref.WeakReference;

public class AuthMediaSource extends MediaSourceFactory {
    static final String logTag = "f";
    /**
     * Held weakly so this source does not keep the Context alive; contextRef.get() may return null
     * once it is collected, and that null is passed on as is.
     */
    private WeakReference<Context> contextRef;
    private MediaSourceFactory innerSource;
    private GetPlayAuthRequest authRequest = null;
    /**
     * Written by AuthInfoCallback on success and read when the download request is built; null
     * until authentication succeeds.
     */
    String playAuth;
    private VidStsSource videoInfo;

    public AuthMediaSource(Context context, VidStsSource videoSource) {
        contextRef = new WeakReference<>(context);
        videoInfo = videoSource;
    }

    /**
     * Second stage, called by ResumeAuthListener after the auth string arrives; its results go to
     * this source's listener.
     */
    final void onAuthReady() {
        startPlayback(contextRef.get(), new ForwardingAuthListener(this));
    }

    @Override
    public void startAuth() {
        // First stage: a success goes on to onAuthReady, and an error goes straight to this
        // source's listener.
        requestAuth(contextRef.get(), new ResumeAuthListener(this));
    }

    @Override
    protected void stopInner() {
        // authRequest is kept after it finishes, so both may be non-null at once; each one present
        // is stopped.
        if (authRequest != null) {
            authRequest.cancel();
        }
        if (innerSource != null) {
            innerSource.stop();
        }
    }

    private void startPlayback(Context context, MediaSourceListener listener) {
        // A stop requested while authentication was running ends here with code -1, an empty
        // message and an empty request id, and no inner source is created.
        if (wantStop) {
            VcPlayerLog.e(logTag, " fail : stop..");
            if (listener != null) {
                listener.onError(-1, "", "");
            }
            return;
        }
        DownloadRequest.DownloadRequestBuilder requestBuilder = new DownloadRequest.DownloadRequestBuilder();
        requestBuilder.setEncrypted(isEncrypted());
        requestBuilder.setPlayAuth(playAuth);
        requestBuilder.setVideoId(getVideoId());
        requestBuilder.setVid(videoInfo.getVid());
        DownloadRequest downloadRequest = requestBuilder.build();
        // Replaces any earlier inner source; the getters below read from this one afterwards.
        innerSource = create(this.contextRef.get(), downloadRequest);
        innerSource.setListener(new DelegatingAuthListener(this, listener));
        innerSource.startAuth();
    }

    @Override
    public PlayerInfo getSource() {
        if (innerSource != null) {
            return innerSource.getSource();
        }
        return null;
    }

    @Override
    public String getFormat() {
        if (innerSource != null) {
            return innerSource.getFormat();
        }
        return null;
    }

    @Override
    public PlayerFacade getSourceInfo() {
        if (innerSource != null) {
            return innerSource.getSourceInfo();
        }
        return null;
    }

    @Override
    public String getVideoId() {
        if (videoInfo != null) {
            return videoInfo.getVideoId();
        }
        return null;
    }

    @Override
    protected boolean hasVideoInfo() {
        return videoInfo != null;
    }

    @Override
    public boolean isEncrypted() {
        if (videoInfo != null) {
            return videoInfo.isEncrypted();
        }
        return false;
    }

    private void requestAuth(Context context, MediaSourceListener listener) {
        if (wantStop) {
            VcPlayerLog.e(logTag, " fail : stop..");
            if (listener != null) {
                listener.onError(-1, "", "");
            }
            return;
        }
        // Precondition: videoInfo is non-null here, since it is used without the check that the
        // getters make.
        String videoId = this.videoInfo.getVid();
        String accessKeyId = this.videoInfo.getAccessKeyId();
        String accessKeySecret = this.videoInfo.getAccessKeySecret();
        String securityToken = this.videoInfo.getSecurityToken();
        // Kept in a field so that stopInner() can cancel a running request
        authRequest = new GetPlayAuthRequest(this.contextRef.get(), videoId, accessKeyId, accessKeySecret, securityToken, new AuthInfoCallback(this, listener));
        authRequest.setParams(getParams());
        this.authRequest.execute();
    }
}
