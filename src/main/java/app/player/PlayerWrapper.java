/*
 * Adapts PlayerCore to MediaPlayerApi: the constructor builds one PlayerCore from a Context, and
 * almost every method forwards its arguments unchanged to that core. The core reference is the
 * wrapper's only instance state. Release calls the core's release and then clears the reference,
 * after which guarded setters and actions do nothing and guarded getters return fixed defaults:
 * Idle, null, 0, false, or -1 for brightness. The wrapper adds no threading, caching or argument
 * checks of its own, so value ranges and call order are whatever PlayerCore enforces.
 */
package app.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.alivc.player.AliVcMediaPlayer;
import com.aliyun.clientinforeport.AlivcEventPublicParam;

import app.core.PlayerCore;

import java.util.Map;
import java.util.concurrent.ExecutorService;

public class PlayerWrapper implements MediaPlayerApi {
    /**
     * Set in the constructor and cleared only by release; the null guards below test it before
     * each delegated call.
     */
    private PlayerCore player;

    /**
     * Static, so it reports the AliVcMediaPlayer SDK version without needing an instance or a live
     * core.
     */
    public static String getSdkVersion() {
        return AliVcMediaPlayer.getSDKVersion();
    }

    public void setEventParam(AlivcEventPublicParam param) {
        player.setEventParam(param);
    }

    /**
     * Each wrapper owns its own PlayerCore; the Context is passed straight to it.
     */
    public PlayerWrapper(Context context) {
        player = new PlayerCore(context);
    }

    // Player state
    public PlayerState getState() {
        // With no core left to ask after release, the state reads as Idle rather than Released.
        return player != null ? player.getState() : PlayerState.Idle;
    }

    public String getSourceUrl() {
        return player != null ? player.getSourceUrl() : null;
    }

    public void prepare() {
        if (player != null) {
            player.prepare();
        }
    }

    public void disableNativeLog() {
        if (player != null) {
            player.disableNativeLog();
        }
    }

    public int getErrorCode() {
        return player != null ? player.getErrorCode() : 0;
    }

    public void enableNativeLog() {
        if (player != null) {
            player.enableNativeLog();
        }
    }

    public void clearCache() {
        if (player != null) {
            player.clearCache();
        }
    }

    public long getBufferedPosition() {
        // Numeric getters fall back to 0 after release, so callers cannot tell that from a genuine
        // zero reading.
        return player != null ? player.getBufferedPosition() : 0;
    }

    public Map<String, String> getAllDebugInfo() {
        // Can be null after release, so a caller iterating the map has to check for null first.
        return player != null ? player.getAllDebugInfo() : null;
    }

    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    public double getRotation() {
        return player != null ? player.getRotation() : 0;
    }

    public int getScreenBrightness() {
        // Returns -1 rather than 0 after release, unlike the other numeric getters, so a released
        // wrapper can be told apart from a zero brightness.
        return player != null ? player.getScreenBrightness() : -1;
    }

    public int getVideoHeight() {
        return player != null ? player.getVideoHeight() : 0;
    }

    public int getVideoWidth() {
        return player != null ? player.getVideoWidth() : 0;
    }

    public int getVolume() {
        return player != null ? player.getVolume() : 0;
    }

    public long getBufferedDuration() {
        return player != null ? this.player.getBufferedDuration() : 0;
    }

    public boolean isPlaying() {
        // Short-circuits to false after release without touching the core.
        return player != null && player.isPlaying();
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * The core is released before the reference is dropped. Clearing it turns a second release,
     * and every later guarded call, into a no-op. Only the constructor assigns the field, so a
     * released wrapper cannot be revived; a new PlayerWrapper is needed.
     */
    public void release() {
        if (player != null) {
            player.release();
        }
        player = null;
    }

    /**
     * Unlike release, reset keeps the core reference, so later calls still reach PlayerCore.
     */
    public void reset() {
        if (player != null) {
            player.reset();
        }
    }

    public void resume() {
        if (player != null) {
            player.resume();
        }
    }

    /**
     * The position goes through as is; nothing here clamps it against getDuration.
     */
    public void seekTo(int position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    public void setCirclePlay(boolean circlePlay) {
        if (player != null) {
            player.setCirclePlay(circlePlay);
        }
    }

    public void setMaxBufferDuration(int maxBufferDuration) {
        if (player != null) {
            player.setMaxBufferDuration(maxBufferDuration);
        }
    }

    public void setMuteMode(boolean mute) {
        if (player != null) {
            player.setMuteMode(mute);
        }
    }

    public void setPlaySpeed(float speed) {
        if (player != null) {
            player.setPlaySpeed(speed);
        }
    }

    /**
     * All four cache arguments pass through unchecked, including a null saveDir.
     */
    public void setPlayingCache(boolean playingCache, String saveDir, int maxSize, long maxDuration) {
        if (this.player != null) {
            this.player.setPlayingCache(playingCache, saveDir, maxSize, maxDuration);
        }
    }

    public void setScreenBrightness(int bright) {
        if (player != null) {
            player.setScreenBrightness(bright);
        }
    }


    public void setVolume(int volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    /**
     * Null after release, so callers must handle a missing Bitmap.
     */
    public Bitmap snapShot() {
        return player != null ? player.snapShot() : null;
    }

    public void start() {
        if (this.player != null) {
            this.player.start();
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    // Setters
    public void setOnPreparedListener(OnPreparedListener listener) {
        if (player != null) {
            player.setOnPreparedListener(listener);
        }
    }

    public void setStorePath(String path) {
        if (player != null) {
            player.setStorePath(path);
        }
    }

    public void setOnPlayListener(OnResumeListener listener) {
        if (player != null) {
            player.setOnPlayListener(listener);
        }
    }

    public void setPreloadEnabled(boolean enabled) {
        if (player != null) {
            player.setPreloadEnabled(enabled);
        }
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        if (this.player != null)
            this.player.setOnSeekCompleteListener(listener);
    }

    public void setCachePath(String path) {
        if (player != null) {
            player.setCachePath(path);
        }
    }

    public void setOnSeekStartListener(OnSeekStartListener listener) {
        if (player != null) {
            player.setOnSeekStartListener(listener);
        }
    }

    public void setOnStoppedListener(OnStoppedListener listener) {
        if (player != null) {
            player.setOnStoppedListener(listener);
        }
    }

    public void setOnPcmDataListener(OnPcmDataListener listener) {
        if (player != null) {
            player.setOnPcmDataListener(listener);
        }
    }

    public void setOnCircleStartListener(OnCircleStartListener listener) {
        if (player != null) {
            player.setOnCircleStartListener(listener);
        }
    }

    public void setOnStateListener(OnStateListener listener) {
        if (player != null) {
            player.setOnStateListener(listener);
        }
    }

    public void setOnProgressListener(OnProgressListener listener) {
        if (player != null) {
            player.setOnProgressListener(listener);
        }
    }

    public void setOnStatusListener(OnStatusListener listener) {
        if (player != null) {
            player.setOnStatusListener(listener);
        }
    }

    public void setOnInfoListener(final OnInfoListener listener) {
        if (this.player != null) {
            this.player.setOnInfoListener(listener);
        }
    }

    public void setOnVideoSizeListener(OnVideoSizeListener listener) {
        if (player != null) {
            player.setOnVideoSizeListener(listener);
        }
    }

    public void setOnCodecListener(OnErrorListener listener) {
        if (player != null) {
            player.setOnCodecListener(listener);
        }
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        if (player != null) {
            player.setOnCompletionListener(listener);
        }
    }

    public void setOnBufferingListener(OnFirstFrameListener listener) {
        if (player != null) {
            player.setOnBufferingListener(listener);
        }
    }

    /**
     * The SurfaceHolder and Surface setters each go to the core separately; the wrapper does not
     * choose between them or track which one was set last.
     */
    public void setSurfaceHolder(SurfaceHolder holder) {
        if (this.player != null) {
            this.player.setSurfaceHolder(holder);
        }
    }

    public void setSurface(Surface surface) {
        if (player != null) {
            player.setSurface(surface);
        }
    }

    /**
     * Deprecated in MediaPlayerApi but forwarded the same way as the other setters.
     */
    public void setDownloadRequest(DownloadRequest request) {
        if (player != null) {
            player.setDownloadRequest(request);
        }
    }

    /**
     * Each source setter hands a different source type to the core and keeps no copy, so
     * getSourceUrl reports only what the core holds.
     */
    public void setFileSource(FileSource source) {
        if (player != null) {
            player.setFileSource(source);
        }
    }

    public void setVidSource(VidSource source) {
        if (player != null) {
            player.setVidSource(source);
        }
    }

    public void setVidStsSource(VidStsSource source) {
        if (player != null) {
            player.setVidStsSource(source);
        }
    }

    public void setConfigSource(ConfigSource source) {
        if (player != null) {
            player.setConfigSource(source);
        }
    }

    public void setStartPosition(long pos) {
        if (player != null) {
            player.setStartPosition(pos);
        }
    }

    public void setOnBufferListener(OnBufferListener listener) {
        if (player != null) {
            player.setOnBufferListener(listener);
        }
    }

    public void setOnPositionListener(OnPositionListener listener) {
        if (player != null) {
            player.setOnPositionListener(listener);
        }
    }

    public void setOnResetListener(OnResetListener listener) {
        if (player != null) {
            player.setOnResetListener(listener);
        }
    }

    /**
     * Returns the core's PlayerInfo, or null once released.
     */
    public PlayerInfo getCircleStartListener() {
        return player != null ? player.getCircleStartListener() : null;
    }

    public void setSource(String url) {
        if (player != null) {
            player.setSource(url);
        }
    }

    /**
     * URL and DownloadRequest reach the core together in one call, unlike setSource followed by
     * setDownloadRequest.
     */
    public void prepareSource(String url, DownloadRequest request) {
        if (player != null) {
            player.prepareSource(url, request);
        }
    }

    /**
     * The executor is only forwarded; the wrapper itself submits nothing to it.
     */
    public void setExecutor(ExecutorService executor) {
        if (player != null) {
            player.setExecutor(executor);
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        if (player != null) {
            player.setAutoPlay(autoPlay);
        }
    }

    public void setScalingMode(ScalingMode scalingMode) {
        if (player != null) {
            player.setScalingMode(scalingMode);
        }
    }

    public void setLogLevel(int level) {
        if (player != null) {
            player.setLogLevel(level);
        }
    }

    public void setMirrorMode(MirrorMode mirrorMode) {
        if (player != null) {
            player.setMirrorMode(mirrorMode);
        }
    }

    /**
     * Accepts one of the four fixed Rotation instances and forwards it unchanged.
     */
    public void setRotation(Rotation rotation) {
        if (player != null) {
            player.setRotation(rotation);
        }
    }

    public void setOnDebugInfoListener(OnDebugInfoListener listener) {
        if (player != null) {
            player.setOnDebugInfoListener(listener);
        }
    }
}
