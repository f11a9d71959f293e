/*
 * Wraps a native AliVcMediaPlayer that is created lazily on the first prepare() and torn down by
 * destroy(). While no native player exists, settings are kept in fields: surface, cache, looping,
 * mirror, rotation, scaling, tags, public parameters and the log flag. initPlayer replays them
 * onto each new player. Native callbacks reach the app through adapter objects that read the
 * controller's listener fields at callback time, so listeners may be set before or after prepare.
 * Without a player, calls such as pause, seek, volume or speed do nothing, and most getters return
 * zero.
 */
package e.b.d.player.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.AliyunErrorCode;
import com.alivc.player.MediaPlayer;
import com.alivc.player.TBMPlayer;
import com.alivc.player.VcPlayerLog;
import com.aliyun.clientinforeport.AlivcEventPublicParam;

import app.player.MediaPlayerApi;
import sdk.media.core.player.stream.model.catalog.StreamItem;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AliPlayerController {

    private static final String TAG = "h";

    private Context context = null;
    /**
     * Null until prepareInner creates it and again after destroyPlayer, which is why nearly every
     * method checks it first.
     */
    private AliVcMediaPlayer player = null;
    /**
     * Format value handed to every prepare call; nothing here changes it from 1.
     */
    private int playFormat = 1;
    /**
     * Source settings filled by setPlaySource and read only by prepareInner. For unencrypted items
     * key stays null and circleCount stays at 10.
     */
    private String url = null;
    private String key = null;
    private int circleCount = 10;

    /**
     * Passed to the constructor of each new player; setSurface also pushes it to a live one.
     */
    private Surface surface = null;
    /**
     * Start offset for the next prepare only; prepareInner resets it to zero after use.
     */
    private int startPosition = 0;

    /**
     * Cache settings held while no player exists, then applied in initPlayer only if cacheEnabled
     * is true.
     */
    private boolean cacheEnabled = false;
    private String cacheDirectory = null;
    private int cacheDuration = 0;
    private long cacheSize = 0;

    /**
     * Loop, mirror, rotation and scaling values are kept so that a player created later receives
     * the last chosen setting.
     */
    private boolean circlePlay = false;
    /**
     * Fields without private are read directly by the adapter classes in this package. The
     * adapters look them up on each callback, so replacing a listener takes effect immediately.
     */
    AlivcEventPublicParam publicParam = null;
    MediaPlayerApi.OnVideoSizeListener videoSizeListener = null;
    private MediaPlayerApi.OnProgressListener playListener = null;
    MediaPlayerApi.OnSeekCompleteListener seekCompleteListener = null;
    MediaPlayerApi.OnSeekStartListener completedListener = null;
    MediaPlayerApi.OnPreparedListener preparedListener = null;
    MediaPlayerApi.OnStatusListener errorListener = null;
    MediaPlayerApi.OnInfoListener infoListener = null;
    MediaPlayerApi.OnStoppedListener stoppedListener = null;
    private MediaPlayerApi.OnPcmDataListener pcmDataListener = null;
    private MediaPlayerApi.OnCircleStartListener circleStartListener = null;

    private int errorCode = AliyunErrorCode.ALIVC_SUCCESS.getCode();
    /**
     * Static, so enableNativeLog and disableNativeLog affect all controllers, but only players
     * created afterwards read it.
     */
    private static boolean debugEnabled = false;
    private MediaPlayerApi.MirrorMode mirrorMode = MediaPlayerApi.MirrorMode.VIDEO_MIRROR_MODE_NONE;
    private MediaPlayerApi.Rotation rotate = MediaPlayerApi.Rotation.ROTATION_0;
    /**
     * Tags collected while no player exists. They are merged with putAll, so a key set twice keeps
     * the later value.
     */
    private Map<String, Object> tags = new HashMap<>();
    private int scalingMode = MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT.ordinal();
    /**
     * Header and referer are sent with the next prepare; changing them does not touch a stream
     * already prepared.
     */
    private String header;
    private String referer;

    /**
     * Initialises the native library with the context each time a controller is made; no player is
     * created yet.
     */
    public AliPlayerController(Context context) {
        this.context = context;
        AliVcMediaPlayer.init(this.context);
    }

    /**
     * Builds a player on the current surface, wires native callbacks to adapters, then replays the
     * stored settings. The lifecycle adapters hold the controller strongly. The circle-start and
     * PCM forwarders hold it weakly and drop the event once the controller is collected.
     */
    private void initPlayer() {
        VcPlayerLog.d(TAG, "initAlivcMediaPlayer surface = " + surface);

        player = new AliVcMediaPlayer(context, surface);
        player.setPublicParameter(publicParam);

        player.setVideoSizeChangeListener(
                new VideoSizeListenerAdapter(this)
        );
        player.setSeekCompleteListener(
                new SeekCompleteListenerAdapter(this));
        player.setCompletedListener(new CompletedListenerAdapter(this));
        player.setPreparedListener(new PreparedListenerAdapter(this));
        player.setErrorListener(new ErrorListenerAdapter(this));
        player.setInfoListener(new InfoListenerAdapter(this));
        player.setStoppedListener(new StoppedListenerAdapter(this));
        player.setCircleStartListener(new CircleStartForwarder(this));
        player.setPcmDataListener(new PcmDataForwarder(this));

        if (debugEnabled) {
            player.enableNativeLog();
        } else {
            player.disableNativeLog();
        }

        // With player now set, setTag hands the accumulated map straight to the player instead of
        // merging it into tags again.
        setTag(tags);

        // A stored false leaves the player's own cache setting untouched rather than turning
        // caching off explicitly.
        if (cacheEnabled) {
            player.setPlayingCache(true, cacheDirectory, cacheDuration, cacheSize);
        }
        // Each setter stores the value again and, since player is now non-null, forwards it to the
        // native player.
        setCirclePlay(circlePlay);
        setMirrorMode(mirrorMode);
        setRotate(rotate);
        setScalingMode(scalingMode);
    }

    /**
     * Clears the app listeners relayed by the lifecycle adapters before destroying the player,
     * even when no player exists. They must be set again if events are wanted after the next
     * prepare. Surface, cache and render settings stay, so the next prepare rebuilds the player
     * with them.
     */
    private void destroyPlayer() {
        videoSizeListener = null;
        playListener = null;
        seekCompleteListener = null;
        completedListener = null;
        preparedListener = null;
        errorListener = null;
        infoListener = null;
        stoppedListener = null;

        if (player == null) {
            return;
        }
        VcPlayerLog.w(TAG, "innerDestroy start");
        player.destroy();
        // Nulling the field makes the next prepare build a fresh instance through initPlayer.
        player = null;
        VcPlayerLog.w(TAG, "innerDestroy end");

    }

    private void pauseInner() {
        if (player == null) {
            return;
        }
        VcPlayerLog.d(TAG, "innerPause");
        player.pause();
    }

    /**
     * Calls resume when the player reports it is playing; otherwise it starts playback with
     * play().
     */
    private void playInner() {
        if (player == null) {
            return;
        }
        VcPlayerLog.d(TAG, "innerPlay");
        if (player.isPlaying()) {
            player.resume();
        } else {
            player.play();
        }
    }

    /**
     * Creates the player on first use, then prepares it with the current referer, url, start
     * offset, format, key, circle count and header. The start offset is consumed: after
     * setStartPosition(5000) the first prepare starts at 5000 and a second one at 0.
     */
    private void prepareInner() {
        if (player == null) {
            initPlayer();
        }
        // Logs only whether a key is set, never the key itself.
        VcPlayerLog.d(TAG, "innerPrepare， key = " + (key == null ? "null" : "***"));
        player.setRefer(referer);
        player.prepare(url, startPosition, playFormat, key, circleCount, header);
        // 仅使用一次,防止多次使用
        startPosition = 0;
    }

    private void resumeInner() {
        if (player == null) {
            return;
        }
        VcPlayerLog.d(TAG, "innerResume");
        player.resume();
    }

    private void stopInner() {
        if (player == null) {
            return;
        }
        VcPlayerLog.d(TAG, "innerStop");
        player.stop();
    }

    private void dispatchCircleStart() {
        if (circleStartListener != null) {
            circleStartListener.onCircleStart();
        }
    }

    /**
     * Converts the native integer volume to a fraction by dividing by 100, so 50 becomes 0.5.
     */
    public float getVolume() {
        if (player == null) {
            return 0f;
        }
        return (float) player.getVolume() / 100;
    }

    public void pause() {
        pauseInner();
    }

    public void prepare() {
        prepareInner();
    }

    public void destroy() {
        destroyPlayer();
    }

    /**
     * Resets the native player but keeps the instance, unlike destroy, so the next prepare reuses
     * it without running initPlayer.
     */
    public void reset() {
        if (player != null) {
            player.reset();
        }
    }

    public void resume() {
        resumeInner();
    }

    /**
     * Unlike the other accessors it has no null check, so it must only be called after prepare()
     * has created the player.
     */
    public Bitmap snapshot() {
        return player.snapShot();
    }

    public void play() {
        playInner();
    }

    public void stop() {
        stopInner();
    }

    public void refreshSurface() {
        if (player == null) {
            return;
        }
        player.setSurfaceChanged();
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getCurrentPosition() {
        if (player == null) {
            return 0;
        }
        return player.getCurrentPosition();
    }

    public int  getDuration() {
        if (player == null) {
            return 0;
        }
        return  player.getDuration();
    }

    public double getRotation() {
        if (player != null) {
            return player.getRotation();
        }
        return 0;
    }

    public int getVideoHeight() {
        if (player == null) {
            return 0;
        }
        return player.getVideoHeight();
    }

    public int getVideoWidth() {
        if (player == null) {
            return 0;
        }
        VcPlayerLog.d(TAG, "getVideoWidth  ");
        return  player.getVideoWidth();
    }

    /**
     * Without a player the result is 0, not deft.
     */
    public long getPropertyLong(int key, long deft) {
        if (player != null) {
            return player.getPropertyLong(key, deft);
        }
        return 0;
    }

    public void setMute(boolean isMute) {
        if (player != null) {
            player.setMuteMode(isMute);
        }
    }

    public int getBufferPosition () {
        if (player == null) {
            return 0;
        }
        return player.getBufferPosition();
    }

    /**
     * This and setTimeout are dropped while no player exists; the value is not stored for a later
     * player.
     */
    public void setMaxBufferDuration(int maxBufferDurationMS) {
        if (player == null) {
            return;
        }
        player.setMaxBufferDuration(maxBufferDurationMS);
    }

    public void setTimeout(int timeout) {
        if (player == null) {
            return;
        }
        player.setTimeout(timeout);
    }

    /**
     * Stores the value only while no player exists; a live player receives it directly. The
     * ordinal of SCALE_TO_FIT selects fit, and any other integer selects fit with cropping, so
     * passing 7 crops.
     */
    public void setScalingMode(int scalingMode) {
        if (player == null) {
            this.scalingMode = scalingMode;
            return;
        }
        MediaPlayer.VideoScalingMode mode;
        if (scalingMode == MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT.ordinal()) {
            mode = MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT;
        } else {
            mode = MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING;
        }
        player.setVideoScalingMode(mode);
    }

    /**
     * Without a player the result is 0, not def.
     */
    public double getPropertyDouble(int key, double def) {
        if (player != null) {
            return player.getPropertyDouble(key, def);
        }
        return 0;
    }

    public void seek(int posMs) {
        seekTo(posMs);
    }

    /**
     * Multiplies by 100 and truncates to the native integer, so 0.555 becomes 55. Ignored without
     * a player.
     */
    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(((int) (volume * 100)));
        }
    }

    /**
     * Without a player the result is null, not defStr.
     */
    public String getPropertyString(int key, String defStr) {
        if (player != null) {
            return player.getPropertyString(key, defStr);
        }
        return null;
    }

    /**
     * Takes effect only for players built afterwards by initPlayer; a live player keeps its
     * current log setting.
     */
    public static void enableNativeLog() {
        debugEnabled = true;
    }

    public void setPublicParameter(AlivcEventPublicParam publicParam) {
        this.publicParam = publicParam;
        if (player != null) {
            player.setPublicParameter(this.publicParam);
        }
    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
        if (player != null) {
            player.setCirclePlay(this.circlePlay);
        }
    }

    /**
     * Maps by ordinal position between the app enum and the native enum. An ordinal matching none
     * of the three native modes falls back to no mirroring.
     */
    public void setMirrorMode(MediaPlayerApi.MirrorMode mode) {
        mirrorMode = mode;
        if (player != null) {
            MediaPlayer.VideoMirrorMode aliyunRenderMirrorMode;
            if (mode.ordinal() == MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_NONE.ordinal()) {
                aliyunRenderMirrorMode = MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_NONE;
            } else if (mode.ordinal() == MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_HORIZONTAL.ordinal()) {
                aliyunRenderMirrorMode = MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_HORIZONTAL;
            } else if (mode.ordinal() == MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_VERTICAL.ordinal()){
                aliyunRenderMirrorMode = MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_VERTICAL;
            } else {
                aliyunRenderMirrorMode = MediaPlayer.VideoMirrorMode.VIDEO_MIRROR_MODE_NONE;
            }
            player.setRenderMirrorMode(aliyunRenderMirrorMode);
        }
    }

    /**
     * Compares the app rotation's degrees with each native rotation value. A degree value matching
     * none of the four falls back to ROTATE_0.
     */
    public void setRotate(MediaPlayerApi.Rotation rotate) {
        this.rotate = rotate;
        if (player != null) {
            MediaPlayer.VideoRotate aliyunRenderRotate;
            if (rotate.getDegrees() == MediaPlayer.VideoRotate.ROTATE_0.getRotate()) {
                aliyunRenderRotate = MediaPlayer.VideoRotate.ROTATE_0;
            } else if (rotate.getDegrees() == MediaPlayer.VideoRotate.ROTATE_90.getRotate()) {
                aliyunRenderRotate = MediaPlayer.VideoRotate.ROTATE_90;
            } else if (rotate.getDegrees() == MediaPlayer.VideoRotate.ROTATE_180.getRotate()) {
                aliyunRenderRotate = MediaPlayer.VideoRotate.ROTATE_180;
            } else if (rotate.getDegrees() == MediaPlayer.VideoRotate.ROTATE_270.getRotate()) {
                aliyunRenderRotate = MediaPlayer.VideoRotate.ROTATE_270;
            } else {
                aliyunRenderRotate = MediaPlayer.VideoRotate.ROTATE_0;
            }
            player.setRenderRotate(aliyunRenderRotate);
        }
    }

    /**
     * Before a player exists the entries are accumulated in tags; afterwards the given map goes
     * straight to the player.
     */
    public void setTag(Map<String, Object> tag) {
        if (player != null) {
            player.setTag(tag);
        } else {
            this.tags.putAll(tag);
        }
    }

    public void setHeader(String header) {
        VcPlayerLog.d(TAG, "header = " + header);
        this.header = header;
    }

    private void dispatchPcmData(byte[] data, int size) {
        if (pcmDataListener != null) {
            pcmDataListener.onPcmData(data, size);
        }
    }

    /**
     * Stored for players built later and also applied to a live player at once.
     */
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (player == null) {
            return;
        }
        VcPlayerLog.d(TAG, "setVideoSurface surface = " + surface);
        player.setVideoSurface(surface);
    }

    /**
     * Takes effect at the next prepare. For encrypted items, TBMPlayer derives the key and the
     * circle count from the play token and the item's key id; the key version feeds only the key
     * lookup. Unencrypted items clear the key and restore the circle count to 10.
     */
    public void setPlaySource(StreamItem item, String playToken){
        this.url = item.getUrl();
        if (item.isEncrypted()) {
            String keyId = item.getKeyId();
            this.key = TBMPlayer.getKey(playToken, keyId, item.getKeyVersion());
            this.circleCount =
                    TBMPlayer.getCircleCount(playToken, keyId, "");

        } else {
            this.key = null;
            this.circleCount = 10;
        }
    }

    /**
     * Does nothing until prepare has created the player; seek() forwards here too.
     */
    public void seekTo(int posMs) {
        if (player == null) {
            return;
        }
        VcPlayerLog.d(TAG, "innerSeekTo " + posMs);
        player.seekTo(posMs);
    }

    /**
     * Listener setters only store the reference, which the adapters read on each callback;
     * destroyPlayer clears most of them.
     */
    public void setInfoListener(MediaPlayerApi.OnInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setErrorListener(MediaPlayerApi.OnStatusListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setPreparedListener(MediaPlayerApi.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setCompletedListener(MediaPlayerApi.OnSeekStartListener completedListener) {
        this.completedListener = completedListener;
    }

    public void setStoppedListener(MediaPlayerApi.OnStoppedListener stoppedListener) {
        this.stoppedListener = stoppedListener;
    }

    public void setPcmDataListener(MediaPlayerApi.OnPcmDataListener pcmDataListener) {
        this.pcmDataListener = pcmDataListener;
    }

    public void setSeekCompleteListener(MediaPlayerApi.OnSeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

    public void setPlayListener(MediaPlayerApi.OnProgressListener progressListener) {
        this.playListener = progressListener;
    }

    public void setVideoSizeListener(MediaPlayerApi.OnVideoSizeListener videoSizeListener) {
        this.videoSizeListener = videoSizeListener;
    }

    public void setCircleStartListener(MediaPlayerApi.OnCircleStartListener circleStartListener) {
        this.circleStartListener = circleStartListener;
    }

    /**
     * Settings made while no player exists are stored and applied by initPlayer. With a live
     * player they go straight to it and are not kept for a player built after destroy.
     */
    public void setPlayingCache(boolean playingCache, String cacheDir, int cacheDurationS, long maxDiskGB) {
        if (player == null) {
            this.cacheEnabled = playingCache;
            this.cacheDirectory = cacheDir;
            this.cacheDuration = cacheDurationS;
            this.cacheSize = maxDiskGB;
            return;
        }
        player.setPlayingCache(playingCache, cacheDir, cacheDurationS, maxDiskGB);
    }

    public void setPlaySpeed(float speed) {
        if (player != null) {
            player.setPlaySpeed(speed);
        }
    }

    public static void disableNativeLog() {
        debugEnabled = false;
    }

    /**
     * Holds the controller weakly, so a collected controller simply drops the loop-start event.
     */
    private static class CircleStartForwarder implements MediaPlayer.MediaPlayerCircleStartListener {
        private WeakReference<AliPlayerController> controller;

        public CircleStartForwarder(AliPlayerController aliPlayerController) {
            this.controller = new WeakReference<>(aliPlayerController);
        }

        @Override
        public void onCircleStart() {
            AliPlayerController aliPlayerController = this.controller.get();
            if (aliPlayerController != null) {
                aliPlayerController.dispatchCircleStart();
            }
        }
    }

    /**
     * Forwards raw PCM buffers with their valid size. Because of the weak reference, data arriving
     * after the controller is collected is dropped.
     */
    private static class PcmDataForwarder implements MediaPlayer.MediaPlayerPcmDataListener {
        private WeakReference<AliPlayerController> controller;

        public PcmDataForwarder(AliPlayerController aliPlayerController) {
            this.controller = new WeakReference<>(aliPlayerController);
        }

        @Override
        public void onPcmData(byte[] buff, int size) {
            AliPlayerController aliPlayerController = this.controller.get();
            if (aliPlayerController != null) {
                aliPlayerController.dispatchPcmData(buff, size);
            }
        }
    }
}
