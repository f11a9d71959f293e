// Stand-in for the Aliyun player SDK 3.x AliVcMediaPlayer (not served by any registry; the real one decodes natively).
// Nothing is decoded or drawn: it takes a source, keeps a clock, and reports prepared, first frame (info 3),
// seek, stop, completion and errors through the listeners set, posted on the main thread as on a device.
// Duration and size are read, as the device's MediaMetadataRetriever gives them, from local files (a path) and http
// sources; any other source, or one the retriever knows nothing of, has duration 0 (plays until stopped).
package com.alivc.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;

import com.aliyun.clientinforeport.AlivcEventPublicParam;

import java.util.HashMap;
import java.util.Map;

public class AliVcMediaPlayer implements MediaPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayerPreparedListener preparedListener;
    private MediaPlayerCompletedListener completedListener;
    private MediaPlayerErrorListener errorListener;
    private MediaPlayerInfoListener infoListener;
    private MediaPlayerStoppedListener stoppedListener;
    private MediaPlayerSeekCompleteListener seekCompleteListener;
    private MediaPlayerVideoSizeChangeListener videoSizeChangeListener;
    private MediaPlayerCircleStartListener circleStartListener;
    private boolean prepared;
    private boolean playing;
    private boolean started;
    private boolean circlePlay;
    private int duration;
    private int width;
    private int height;
    private int volume = 50;
    private float speed = 1f;
    private long position;
    private long playStart;
    private final Runnable completion = this::complete;

    public AliVcMediaPlayer(Context context, Surface surface) {
    }

    public static void init(Context context) {
    }

    public static String getSDKVersion() {
        return "3.4.6";
    }

    public void setPublicParameter(AlivcEventPublicParam param) {
    }

    public void prepare(String url, int startPosition, int format, String key, int circleCount, String header) {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        started = false;
        position = startPosition;
        if (TextUtils.isEmpty(url)) {
            handler.post(() -> {
                if (errorListener != null) errorListener.onError(AliyunErrorCode.ALIVC_ERR_INVALID_PARAM.getCode(), "no source");
            });
            return;
        }
        duration = 0;
        width = 0;
        height = 0;
        if (url.startsWith("/") || url.startsWith("file://") || url.startsWith("http")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                if (url.startsWith("http")) retriever.setDataSource(url, new HashMap<>());
                else retriever.setDataSource(url.replace("file://", ""));
                duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            } catch (RuntimeException e) {
                handler.post(() -> {
                    if (errorListener != null) errorListener.onError(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), e.getMessage());
                });
                return;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        handler.post(() -> {
            prepared = true;
            if (videoSizeChangeListener != null) videoSizeChangeListener.onVideoSizeChange(width, height);
            if (preparedListener != null) preparedListener.onPrepared();
        });
    }

    private static int parse(String s) {
        return s == null ? 0 : Integer.parseInt(s);
    }

    public void play() {
        if (!prepared || playing) return;
        playing = true;
        playStart = SystemClock.uptimeMillis();
        if (!started) {
            started = true;
            handler.post(() -> {
                if (infoListener != null) infoListener.onInfo(3, 0);
            });
        }
        schedule();
    }

    public void resume() {
        play();
    }

    public void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    public void stop() {
        pause();
        prepared = false;
        handler.post(() -> {
            if (stoppedListener != null) stoppedListener.onStopped();
        });
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        prepared = false;
        position = 0;
    }

    public void destroy() {
        reset();
        preparedListener = null;
        completedListener = null;
        errorListener = null;
        infoListener = null;
        stoppedListener = null;
        seekCompleteListener = null;
        videoSizeChangeListener = null;
        circleStartListener = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(int ms) {
        position = Math.max(0, duration > 0 ? Math.min(ms, duration) : ms);
        playStart = SystemClock.uptimeMillis();
        schedule();
        handler.post(() -> {
            if (seekCompleteListener != null) seekCompleteListener.onSeekCompleted();
        });
    }

    private void schedule() {
        handler.removeCallbacks(completion);
        if (playing && duration > 0) {
            handler.postDelayed(completion, (long) ((duration - getCurrentPosition()) / speed));
        }
    }

    private void complete() {
        if (circlePlay) {
            position = 0;
            playStart = SystemClock.uptimeMillis();
            schedule();
            if (circleStartListener != null) circleStartListener.onCircleStart();
            return;
        }
        position = duration;
        playing = false;
        if (completedListener != null) completedListener.onCompleted();
    }

    public int getCurrentPosition() {
        long p = position + (playing ? (long) ((SystemClock.uptimeMillis() - playStart) * speed) : 0);
        return (int) (duration > 0 ? Math.min(p, duration) : p);
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Reports the whole duration as already buffered, as nothing is fetched in this stub; the real
     * player reports how far its buffer has actually filled.
     */
    public int getBufferPosition() {
        return duration;
    }

    public int getVideoWidth() {
        return width;
    }

    public int getVideoHeight() {
        return height;
    }

    public int getRotation() {
        return 0;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    /**
     * Ignored in this stub, which plays no sound anyway; the real player silences its audio output
     * while muted.
     */
    public void setMuteMode(boolean mute) {
    }

    public void setPlaySpeed(float speed) {
        position = getCurrentPosition();
        playStart = SystemClock.uptimeMillis();
        this.speed = speed;
        schedule();
    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
    }

    public void setMaxBufferDuration(int ms) {
    }

    public void setTimeout(int ms) {
    }

    /**
     * Scaling, mirror and rotate modes are all ignored here; the real player applies them when it
     * draws each frame.
     */
    public void setVideoScalingMode(VideoScalingMode mode) {
    }

    public void setRenderMirrorMode(VideoMirrorMode mode) {
    }

    public void setRenderRotate(VideoRotate rotate) {
    }

    /**
     * Ignored in this stub, so nothing is written to the cache folder; the real player caches what
     * it plays there within the given limits.
     */
    public void setPlayingCache(boolean enable, String dir, int maxDuration, long maxSize) {
    }

    public void setRefer(String referer) {
    }

    public void setTag(Map<String, Object> tag) {
    }

    public void setVideoSurface(Surface surface) {
    }

    public void setSurfaceChanged() {
    }

    /**
     * Gives a blank ARGB bitmap of the video size, at least 1 by 1, rather than the captured
     * current frame the real player returns.
     */
    public Bitmap snapShot() {
        return Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
    }

    /**
     * These property getters ignore the key and always hand back the default given, where the real
     * player looks the property up.
     */
    public long getPropertyLong(int key, long def) {
        return def;
    }

    public double getPropertyDouble(int key, double def) {
        return def;
    }

    public String getPropertyString(int key, String def) {
        return def;
    }

    public void enableNativeLog() {
    }

    public void disableNativeLog() {
    }

    public void setPreparedListener(MediaPlayerPreparedListener l) {
        preparedListener = l;
    }

    public void setCompletedListener(MediaPlayerCompletedListener l) {
        completedListener = l;
    }

    public void setErrorListener(MediaPlayerErrorListener l) {
        errorListener = l;
    }

    public void setInfoListener(MediaPlayerInfoListener l) {
        infoListener = l;
    }

    public void setStoppedListener(MediaPlayerStoppedListener l) {
        stoppedListener = l;
    }

    public void setSeekCompleteListener(MediaPlayerSeekCompleteListener l) {
        seekCompleteListener = l;
    }

    public void setVideoSizeChangeListener(MediaPlayerVideoSizeChangeListener l) {
        videoSizeChangeListener = l;
    }

    public void setCircleStartListener(MediaPlayerCircleStartListener l) {
        circleStartListener = l;
    }

    /**
     * The listener is dropped, so it never receives data; the real player delivers decoded PCM
     * audio to it.
     */
    public void setPcmDataListener(MediaPlayerPcmDataListener l) {
    }
}
