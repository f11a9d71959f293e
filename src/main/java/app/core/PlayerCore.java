/*
 * Wraps one AliPlayerController behind MediaPlayerApi-style calls. Every source setter reduces its
 * source to the single url string. prepare registers the controller callbacks and hands url to the
 * controller, and those callbacks update state and forward events to whichever listeners are set
 * at that moment. state decides whether start, pause and resume act, and it is changed only by
 * this class. The needed order is: set a source, then prepare, then start after the prepared
 * callback (or set autoPlay); position, size and duration getters read straight from the
 * controller.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.clientinforeport.AlivcEventPublicParam;

import app.player.ConfigSource;
import app.player.DownloadRequest;
import app.player.FileSource;
import app.player.MediaPlayerApi;
import app.player.PlayerInfo;
import app.player.VidSource;
import app.player.VidStsSource;
import e.b.d.player.listener.AliPlayerController;
import sdk.media.core.player.stream.model.catalog.StreamItem;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * The player behind PlayerWrapper: keeps the source, the state and the listeners, and drives one
 * AliPlayerController. A play-auth source plays its play auth, which for this app is the media
 * address; a vid source plays its vid.
 */
public class PlayerCore {
    private final AliPlayerController controller;
    /**
     * start, pause and resume check this field rather than asking the controller, so it must track
     * every transition made by the methods and callbacks below.
     */
    private MediaPlayerApi.PlayerState state = MediaPlayerApi.PlayerState.Idle;
    /**
     * prepare reads this value, so a source set after prepare takes effect only on the next
     * prepare.
     */
    private String url;
    private boolean autoPlay;
    /**
     * Zero after each prepare until an error callback stores the controller's code.
     */
    private int errorCode;
    /**
     * Starts at -1 and is only stored and returned here; nothing in this class passes it to the
     * controller.
     */
    private int screenBrightness = -1;
    /**
     * The callbacks read these fields when they fire, not when prepare runs, so a listener set or
     * cleared after prepare still applies to later events.
     */
    private MediaPlayerApi.OnPreparedListener preparedListener;
    private MediaPlayerApi.OnResumeListener playListener;
    private MediaPlayerApi.OnSeekCompleteListener seekCompleteListener;
    private MediaPlayerApi.OnSeekStartListener seekStartListener;
    private MediaPlayerApi.OnStoppedListener stoppedListener;
    private MediaPlayerApi.OnPcmDataListener pcmDataListener;
    private MediaPlayerApi.OnCircleStartListener circleStartListener;
    private MediaPlayerApi.OnStateListener stateListener;
    private MediaPlayerApi.OnStatusListener statusListener;
    private MediaPlayerApi.OnInfoListener infoListener;
    private MediaPlayerApi.OnVideoSizeListener videoSizeListener;
    private MediaPlayerApi.OnErrorListener errorListener;
    private MediaPlayerApi.OnCompletionListener completionListener;
    private MediaPlayerApi.OnFirstFrameListener firstFrameListener;
    private MediaPlayerApi.OnResetListener resetListener;

    public PlayerCore(Context context) {
        controller = new AliPlayerController(context);
    }

    public MediaPlayerApi.PlayerState getState() {
        return state;
    }

    public String getSourceUrl() {
        return url;
    }

    public void setSource(String url) {
        this.url = url;
    }

    public void setFileSource(FileSource source) {
        url = source.getPath();
    }

    public void setConfigSource(ConfigSource source) {
        url = source.getUrl();
    }

    public void setVidSource(VidSource source) {
        url = source.getVid();
    }

    public void setVidStsSource(VidStsSource source) {
        url = source.getVid();
    }

    public void setDownloadRequest(DownloadRequest request) {
        url = request.getPlayAuthInfo();
    }

    public void prepareSource(String url, DownloadRequest request) {
        // The explicit url wins; request is read only when url is null and must then be non-null.
        this.url = url != null ? url : request.getPlayAuthInfo();
        prepare();
    }

    /**
     * Listeners are handed to the controller on each prepare, since its destroy drops them.
     */
    public void prepare() {
        // State moves to Prepared before the listener and autoPlay run, so the start call here
        // passes its state check.
        controller.setPreparedListener(() -> {
            state = MediaPlayerApi.PlayerState.Prepared;
            if (preparedListener != null) preparedListener.onPrepared();
            if (autoPlay) start();
        });
        controller.setInfoListener((code, value) -> {
            // Info 3: the first frame is shown.
            if (code == 3 && firstFrameListener != null) firstFrameListener.onFirstFrame();
            // Every info code, 3 included, still reaches the info listener, after the first-frame
            // listener.
            if (infoListener != null) infoListener.onInfo(code, value);
        });
        controller.setCompletedListener(() -> {
            state = MediaPlayerApi.PlayerState.Completed;
            if (completionListener != null) completionListener.onCompletion();
            // State is already Completed when both listeners run, so a start call from either one
            // seeks to 0 and plays again.
            if (stateListener != null) stateListener.onFinished();
        });
        controller.setErrorListener((code, value, msg) -> {
            state = MediaPlayerApi.PlayerState.Error;
            errorCode = code;
            // The same error goes to two listeners: the error listener gets the code and message,
            // and the status listener also gets the value.
            if (errorListener != null) errorListener.onError(code, msg);
            if (statusListener != null) statusListener.onStatus(code, value, msg);
        });
        controller.setStoppedListener(() -> {
            // stop() leaves state alone and only this callback sets Stopped; start refuses
            // Stopped, so playing again after a stop needs another prepare.
            state = MediaPlayerApi.PlayerState.Stopped;
            if (stoppedListener != null) stoppedListener.onStopped();
        });
        controller.setSeekCompleteListener(() -> {
            if (seekCompleteListener != null) seekCompleteListener.onSeekComplete();
        });
        controller.setVideoSizeListener((w, h) -> {
            if (videoSizeListener != null) videoSizeListener.onVideoSizeChanged(w, h);
        });
        controller.setCircleStartListener(() -> {
            if (circleStartListener != null) circleStartListener.onCircleStart();
        });
        controller.setPcmDataListener((data, size) -> {
            if (pcmDataListener != null) pcmDataListener.onPcmData(data, size);
        });
        // Cleared before loading the new source, so an error from an earlier run is not reported
        // for this one.
        errorCode = 0;
        controller.setPlaySource(new StreamItem(null, null, 0, url, false, null, null), null);
        controller.prepare();
    }

    public void start() {
        if (state != MediaPlayerApi.PlayerState.Prepared && state != MediaPlayerApi.PlayerState.Paused
                && state != MediaPlayerApi.PlayerState.Completed) {
            return;
        }
        // From Completed the playhead is rewound first; for example, after a clip ends, start()
        // seeks to 0 and then plays.
        if (state == MediaPlayerApi.PlayerState.Completed) controller.seekTo(0);
        controller.play();
        // State becomes Started without waiting for a controller callback; start fires onStarted,
        // whereas resume fires the resume listener instead.
        state = MediaPlayerApi.PlayerState.Started;
        if (stateListener != null) stateListener.onStarted();
    }

    public void pause() {
        // Ignored in every other state, including before the prepared callback.
        if (state != MediaPlayerApi.PlayerState.Started) return;
        controller.pause();
        state = MediaPlayerApi.PlayerState.Paused;
    }

    public void resume() {
        if (state != MediaPlayerApi.PlayerState.Paused) return;
        controller.resume();
        state = MediaPlayerApi.PlayerState.Started;
        if (playListener != null) playListener.onResume();
    }

    public void stop() {
        // State is updated later by the stopped callback registered in prepare.
        controller.stop();
    }

    public void reset() {
        controller.reset();
        // Back to Idle, which start refuses until another prepare reaches Prepared.
        state = MediaPlayerApi.PlayerState.Idle;
        if (resetListener != null) resetListener.onReset();
    }

    public void release() {
        controller.destroy();
        // start, pause and resume all refuse Released.
        state = MediaPlayerApi.PlayerState.Released;
    }

    public void seekTo(int position) {
        // The start listener fires before the seek is issued; the completion event arrives later
        // through the seek-complete callback set in prepare.
        if (seekStartListener != null) seekStartListener.onSeekStart();
        controller.seekTo(position);
    }

    public boolean isPlaying() {
        return state == MediaPlayerApi.PlayerState.Started;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public long getCurrentPosition() {
        return controller.getCurrentPosition();
    }

    public long getDuration() {
        return controller.getDuration();
    }

    public long getBufferedPosition() {
        return controller.getBufferPosition();
    }

    public long getBufferedDuration() {
        // Buffered time ahead of the playhead, clamped at zero: a buffer of 12000 at position 9000
        // gives 3000, and a buffer of 5000 at position 6000 gives 0.
        return Math.max(0, controller.getBufferPosition() - controller.getCurrentPosition());
    }

    public double getRotation() {
        return controller.getRotation();
    }

    public int getVideoWidth() {
        return controller.getVideoWidth();
    }

    public int getVideoHeight() {
        return controller.getVideoHeight();
    }

    /**
     * 0 to 100.
     */
    public int getVolume() {
        // The controller volume is scaled and rounded: 0.456 gives 46.
        return Math.round(controller.getVolume() * 100);
    }

    public void setVolume(int volume) {
        // Float division keeps the fraction: 50 gives 0.5 and 7 gives 0.07. Values outside 0 to
        // 100 are not clamped here.
        controller.setVolume(volume / 100f);
    }

    public void setMuteMode(boolean mute) {
        controller.setMute(mute);
    }

    public void setPlaySpeed(float speed) {
        controller.setPlaySpeed(speed);
    }

    public void setCirclePlay(boolean circlePlay) {
        controller.setCirclePlay(circlePlay);
    }

    public void setMaxBufferDuration(int duration) {
        controller.setMaxBufferDuration(duration);
    }

    public void setPlayingCache(boolean enable, String dir, int maxDuration, long maxSize) {
        controller.setPlayingCache(enable, dir, maxDuration, maxSize);
    }

    public void setStartPosition(long position) {
        // Narrowed to int, so positions above Integer.MAX_VALUE wrap around.
        controller.setStartPosition((int) position);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setScalingMode(MediaPlayerApi.ScalingMode mode) {
        // Sends the enum's declaration index, so reordering ScalingMode changes the value the
        // controller receives.
        controller.setScalingMode(mode.ordinal());
    }

    public void setMirrorMode(MediaPlayerApi.MirrorMode mode) {
        controller.setMirrorMode(mode);
    }

    public void setRotation(MediaPlayerApi.Rotation rotation) {
        controller.setRotate(rotation);
    }

    public void setScreenBrightness(int brightness) {
        screenBrightness = brightness;
    }

    public int getScreenBrightness() {
        return screenBrightness;
    }

    public Bitmap snapShot() {
        return controller.snapshot();
    }

    public void setSurface(Surface surface) {
        controller.setSurface(surface);
    }

    public void setSurfaceHolder(SurfaceHolder holder) {
        // Only the holder's current surface is passed; if the holder's surface is later replaced,
        // this must be called again.
        controller.setSurface(holder.getSurface());
    }

    public void setEventParam(AlivcEventPublicParam param) {
        controller.setPublicParameter(param);
    }

    public void enableNativeLog() {
        // Static calls on the controller class, not on this instance's controller.
        AliPlayerController.enableNativeLog();
    }

    public void disableNativeLog() {
        AliPlayerController.disableNativeLog();
    }

    /**
     * No cache, store path, preload, executor or log level applies to this player.
     */
    public void clearCache() {
    }

    public void setCachePath(String path) {
    }

    public void setStorePath(String path) {
    }

    public void setPreloadEnabled(boolean enabled) {
    }

    public void setExecutor(ExecutorService executor) {
    }

    public void setLogLevel(int level) {
    }

    public Map<String, String> getAllDebugInfo() {
        // A new empty map on every call.
        return new HashMap<>();
    }

    /**
     * The resolved address of the source.
     */
    public PlayerInfo getCircleStartListener() {
        // A new PlayerInfo is built from url on each call; it holds null until a source is set.
        return new PlayerInfo(url);
    }

    public void setOnPreparedListener(MediaPlayerApi.OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnPlayListener(MediaPlayerApi.OnResumeListener l) {
        // Stores the listener that resume() calls.
        playListener = l;
    }

    public void setOnSeekCompleteListener(MediaPlayerApi.OnSeekCompleteListener l) {
        seekCompleteListener = l;
    }

    public void setOnSeekStartListener(MediaPlayerApi.OnSeekStartListener l) {
        seekStartListener = l;
    }

    public void setOnStoppedListener(MediaPlayerApi.OnStoppedListener l) {
        stoppedListener = l;
    }

    public void setOnPcmDataListener(MediaPlayerApi.OnPcmDataListener l) {
        pcmDataListener = l;
    }

    public void setOnCircleStartListener(MediaPlayerApi.OnCircleStartListener l) {
        circleStartListener = l;
    }

    public void setOnStateListener(MediaPlayerApi.OnStateListener l) {
        stateListener = l;
    }

    public void setOnStatusListener(MediaPlayerApi.OnStatusListener l) {
        statusListener = l;
    }

    public void setOnInfoListener(MediaPlayerApi.OnInfoListener l) {
        infoListener = l;
    }

    public void setOnVideoSizeListener(MediaPlayerApi.OnVideoSizeListener l) {
        videoSizeListener = l;
    }

    public void setOnCodecListener(MediaPlayerApi.OnErrorListener l) {
        // Stores the listener that the error callback in prepare calls.
        errorListener = l;
    }

    public void setOnCompletionListener(MediaPlayerApi.OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnBufferingListener(MediaPlayerApi.OnFirstFrameListener l) {
        // Stores the listener fired on info code 3.
        firstFrameListener = l;
    }

    public void setOnResetListener(MediaPlayerApi.OnResetListener l) {
        resetListener = l;
    }

    /**
     * Nothing is buffered, tracked or debugged apart from the clock, so these are not called.
     */
    public void setOnProgressListener(MediaPlayerApi.OnProgressListener l) {
    }

    public void setOnBufferListener(MediaPlayerApi.OnBufferListener l) {
    }

    public void setOnPositionListener(MediaPlayerApi.OnPositionListener l) {
    }

    public void setOnDebugInfoListener(MediaPlayerApi.OnDebugInfoListener l) {
    }
}
