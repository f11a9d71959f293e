// Stand-in for the Aliyun live pusher SDK (not served by any registry; the real one drives the camera and
// microphone natively and streams RTMP). Nothing is captured or sent: it keeps the state of preview, push,
// camera and mute and reports each change through the listeners set, on the main thread.
package com.alivc.live.pusher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.alivc.component.custom.AlivcLivePushCustomFilter;

public class AlivcLivePusher {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AlivcLivePushInfoListener infoListener;
    private AlivcLivePushErrorListener errorListener;
    private AlivcLivePushNetworkListener networkListener;
    private boolean previewing;
    private boolean pushing;
    private String url;

    public void init(Context context, AlivcLivePushConfig config) {
    }

    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) {
        infoListener = listener;
    }

    public void setLivePushErrorListener(AlivcLivePushErrorListener listener) {
        errorListener = listener;
    }

    public void setLivePushNetworkListener(AlivcLivePushNetworkListener listener) {
        networkListener = listener;
    }

    /**
     * The listener is dropped, so no background-music event ever reaches it; the real pusher
     * reports its music playback there.
     */
    public void setLivePushBGMListener(AlivcLivePushBGMListener listener) {
    }

    public void setCustomFilter(AlivcLivePushCustomFilter filter) {
    }

    public void startPreview(SurfaceView view) {
        previewing = true;
        main.post(() -> {
            if (infoListener != null) {
                infoListener.onPreviewStarted(this);
                infoListener.onFirstFramePreviewed(this);
            }
        });
    }

    public void startPreviewAysnc(SurfaceView view) {
        startPreview(view);
    }

    public void stopPreview() {
        previewing = false;
        main.post(() -> {
            if (infoListener != null) infoListener.onPreviewStoped(this);
        });
    }

    /**
     * Needs a running preview and a url.
     */
    public void startPush(String url) {
        if (!previewing) throw new IllegalStateException("preview not started");
        if (url == null || url.isEmpty()) throw new IllegalArgumentException("url is empty");
        this.url = url;
        pushing = true;
        main.post(() -> {
            if (infoListener != null) {
                infoListener.onPushStarted(this);
                infoListener.onFirstAVFramePushed(this);
            }
        });
    }

    public void startPushAysnc(String url) {
        startPush(url);
    }

    public void stopPush() {
        if (!pushing) return;
        pushing = false;
        main.post(() -> {
            if (infoListener != null) infoListener.onPushStoped(this);
        });
    }

    public void reconnectPushAsync(String url) {
        if (url != null) this.url = url;
        main.post(() -> {
            if (networkListener == null) return;
            networkListener.onReconnectStart(this);
            if (this.url == null) {
                networkListener.onReconnectFail(this);
            } else {
                pushing = true;
                networkListener.onReconnectSucceed(this);
            }
        });
    }

    public boolean isPushing() {
        return pushing;
    }

    /**
     * Does nothing in this stub; the real pusher switches between the front and back cameras.
     */
    public void switchCamera() {
    }

    /**
     * A fixed 10 in this stub; the real pusher reports the zoom limit of the camera in use.
     */
    public int getMaxZoom() {
        return 10;
    }

    public void setZoom(int zoom) {
        if (zoom < 0 || zoom > getMaxZoom()) {
            AlivcLivePushError error = new AlivcLivePushError(-1, "zoom out of range");
            main.post(() -> {
                if (errorListener != null) errorListener.onSDKError(this, error);
            });
        }
    }

    /**
     * Ignored here, unlike the real pusher, which stops sending microphone sound while muted.
     */
    public void setMute(boolean mute) {
    }

    public void focusCameraAtAdjustedPoint(float x, float y, boolean autoFocus) {
    }

    public void startCamera(SurfaceView view) {
    }

    public void stopCamera() {
    }

    public void startCameraMix(float x, float y, float width, float height) {
    }

    public void stopCameraMix() {
    }

    public void pauseScreenCapture() {
        main.post(() -> {
            if (infoListener != null) infoListener.onPushPauesed(this);
        });
    }

    public void resumeScreenCapture() {
        main.post(() -> {
            if (infoListener != null) infoListener.onPushResumed(this);
        });
    }

    public void inputStreamVideoData(byte[] data, int width, int height, int stride, int size, long pts, int rotation) {
    }

    public void inputStreamAudioData(byte[] data, int size, int sampleRate, int channels, long pts) {
    }

    public void destroy() {
        pushing = false;
        previewing = false;
    }
}
