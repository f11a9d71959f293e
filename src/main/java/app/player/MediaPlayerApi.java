/*
 * Declares the contract for a media player: callback interfaces through which playback events,
 * errors, buffering, position and PCM data reach the caller; enums and constant holders for player
 * state, mirroring, scaling, rotation and definition labels; and methods that set a source, attach
 * a Surface or SurfaceHolder, drive playback and read back its state. Sources can be given as a
 * URL, file, vid, vid-sts or config object. PlayerWrapper implements it by forwarding calls to a
 * single PlayerCore.
 */
package app.player;

import android.graphics.Bitmap;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.clientinforeport.AlivcEventPublicParam;

import java.util.Map;
import java.util.concurrent.ExecutorService;

public interface MediaPlayerApi {
  interface OnDebugInfoListener {
    void onDebugInfo(String info, String jsonData);
  }

  interface OnResetListener {
    void onReset();
  }

  interface OnPositionListener {
    void onPosition(long position);
  }

  interface OnBufferListener {
    /**
     * Receives three long values: the position of the buffering event, the network speed and the
     * frame rate, in whatever units the implementation reports.
     */
    void onBuffer(long eventPosition, long netSpeed, long fps);
  }

  interface OnFirstFrameListener {
    void onFirstFrame();
  }

  interface OnCompletionListener {
    void onCompletion();
  }

  /**
   * Carries one int to the caller; VALUE_1 and VALUE_2 are the two named values declared for it,
   * though onValue itself accepts any int.
   */
  interface IntCallback {
    int VALUE_1 = 1;
    int VALUE_2 = 2;

    void onValue(int value);
  }

  /**
   * Error callback with a numeric code and debug log text, plus a separate channel for warning
   * strings. The first three codes are small literal integers, while the last three reuse ids from
   * PlayerResources.StringIds, so matching code must compare against these constants, not literal
   * numbers.
   */
  interface OnErrorListener {
    int ERROR_GENERIC = 1;
    int ERROR_SECONDARY = 2;
    int ERROR_TERTIARY = 3;
    /**
     * alivc_no_mediaplayer is assigned in a static block rather than by a constant initializer, so
     * this field is not a compile-time constant: it is read when the interface is initialized and
     * cannot be used as a switch case label.
     */
    int ERROR_NO_MEDIA_PLAYER = PlayerResources.StringIds.alivc_no_mediaplayer;
    int ERROR_CANNOT_CHANGE_QUALITY = PlayerResources.StringIds.alivc_cannot_change_quality;
    int ERROR_QUALITY_SAME = PlayerResources.StringIds.alivc_quality_same;

    void onError(int code, String debugLog);

    void onWarning(String warning);
  }

  interface OnVideoSizeListener {
    void onVideoSizeChanged(int width, int height);
  }

  interface OnInfoListener {
    void onInfo(int code, int mMillis);
  }

  interface OnStatusListener {
    void onStatus(int eventType, int eventValue, String jsonMsg);
  }

  interface OnProgressListener {
    void onProgress(int ret);
  }

  interface OnStateListener {
    void onStarted();

    void onStateCode(int code);

    void onFinished();
  }

  interface OnCircleStartListener {
    void onCircleStart();
  }

  interface OnPcmDataListener {
    void onPcmData(byte[] data, int size);
  }

  interface OnStoppedListener {
    void onStopped();
  }

  interface OnSeekStartListener {
    void onSeekStart();
  }

  interface OnResumeListener {
    void onResume();
  }

  interface OnPreparedListener {
    void onPrepared();
  }

  interface OnSeekCompleteListener {
    void onSeekComplete();
  }

  /**
   * Lifecycle states returned by getState; PlayerWrapper reports Idle, not Released, once its core
   * has been dropped.
   */
  enum PlayerState {
    Idle,
    Prepared,
    Started,
    Paused,
    Stopped,
    Completed,
    Released,
    ChangeQuality,
    Replay,
    Error,
    SeekLive
  }

  /**
   * Each constant keeps an int code in a private field: 0 for none, 1 for horizontal, 2 for
   * vertical.
   */
  enum MirrorMode {
    VIDEO_MIRROR_MODE_NONE(0),
    VIDEO_MIRROR_MODE_HORIZONTAL(1),
    VIDEO_MIRROR_MODE_VERTICAL(2);

    MirrorMode(int mode) {
      this.mode = mode;
    }

    private int mode;
  }

  enum ScalingMode {
    VIDEO_SCALING_MODE_SCALE_TO_FIT(0),
    VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING(1);

    ScalingMode(int mode) {
      this.mode = mode;
    }

    private int mode;
  }

  /**
   * Fixed rotation values in degrees. The private constructor means instances can only be created
   * inside Rotation, so callers pass one of these four to setRotation and read the angle back
   * through getDegrees.
   */
  class Rotation {
    public static Rotation ROTATION_0 = new Rotation(0);
    public static Rotation ROTATION_90 = new Rotation(90);
    public static Rotation ROTATION_180 = new Rotation(180);
    public static Rotation ROTATION_270 = new Rotation(270);
    private int degrees;

    private Rotation(int degrees) {
      this.degrees = degrees;
    }

    public int getDegrees() {
      return degrees;
    }
  }

  /**
   * Holds only string constants used as labels for playback definition levels; it has no
   * behaviour.
   */
  class Definition {

    public static final String DEFINITION_DEFAULT = "";
    public static final String DEFINITION_FD = "FD";
    public static final String DEFINITION_LD = "LD";
    public static final String DEFINITION_SD = "SD";
    public static final String DEFINITION_HD = "HD";
    public static final String DEFINITION_2K = "2K";
    public static final String DEFINITION_4K = "4K";
    public static final String DEFINITION_OD = "OD";

  }

  /**
   * Hands public event-report parameters from the clientinforeport library to the player.
   */
  void setEventParam(AlivcEventPublicParam eventPublicParam);

  // 播放器状态管理
  PlayerState getState();

  String getSourceUrl();

  void prepare();

  void disableNativeLog();

  int getErrorCode();

  void enableNativeLog();

  void clearCache();

  long getBufferedPosition();

  Map<String, String> getAllDebugInfo();

  long getCurrentPosition();

  long getDuration();

  double getRotation();

  int getScreenBrightness();

  int getVideoHeight();

  int getVideoWidth();

  int getVolume();

  long getBufferedDuration();

  boolean isPlaying();

  void pause();

  void release();

  void reset();

  void resume();

  /**
   * Takes an int while getCurrentPosition and getDuration return long, so positions above
   * Integer.MAX_VALUE cannot be requested here.
   */
  void seekTo(int position);

  void setCirclePlay(boolean circlePlay);

  void setMaxBufferDuration(int maxBufferDuration);

  void setMuteMode(boolean mute);

  void setPlaySpeed(float speed);

  /**
   * Switches caching during playback on or off; saveDir, maxSize and maxDuration set where and how
   * much is kept.
   */
  void setPlayingCache(boolean playingCache, String saveDir, int maxSize, long maxDuration);

  void setScreenBrightness(int brightness);

  void setVolume(int volume);

  Bitmap snapShot();

  void start();

  void stop();

  // 监听器设置方法
  void setStorePath(String path);

  void setOnPlayListener(OnResumeListener listener);

  void setPreloadEnabled(boolean enabled);

  void setOnSeekCompleteListener(OnSeekCompleteListener listener);

  void setCachePath(String path);

  void setOnSeekStartListener(OnSeekStartListener listener);

  void setOnStoppedListener(OnStoppedListener listener);

  void setOnPcmDataListener(OnPcmDataListener listener);

  void setOnCircleStartListener(OnCircleStartListener listener);

  void setOnStateListener(OnStateListener listener);

  void setOnProgressListener(OnProgressListener listener);

  void setOnStatusListener(OnStatusListener listener);

  void setOnInfoListener(OnInfoListener listener);

  void setOnVideoSizeListener(OnVideoSizeListener listener);

  /**
   * Registers the OnErrorListener, which receives both errors and warnings.
   */
  void setOnCodecListener(OnErrorListener listener);

  void setOnCompletionListener(OnCompletionListener listener);

  /**
   * Registers an OnFirstFrameListener.
   */
  void setOnBufferingListener(OnFirstFrameListener listener);

  void setOnPreparedListener(OnPreparedListener listener);

  void setSurfaceHolder(SurfaceHolder holder);

  void setSurface(Surface surface);

  /**
   * prepareSource takes a DownloadRequest together with a URL in a single call.
   */
  @Deprecated
  void setDownloadRequest(DownloadRequest request);

  void setFileSource(FileSource source);

  void setVidSource(VidSource source);

  void setVidStsSource(VidStsSource source);

  void setConfigSource(ConfigSource source);

  void setStartPosition(long startPosition);

  void setOnBufferListener(OnBufferListener listener);

  void setOnPositionListener(OnPositionListener listener);

  void setOnResetListener(OnResetListener listener);

  void setSource(String url);

  void prepareSource(String url, DownloadRequest request);

  void setExecutor(ExecutorService executor);

  void setAutoPlay(boolean autoPlay);

  void setScalingMode(ScalingMode scalingMode);

  void setLogLevel(int logLevel);

  void setMirrorMode(MirrorMode mirrorMode);

  void setRotation(Rotation rotation);

  void setOnDebugInfoListener(OnDebugInfoListener listener);

  /**
   * Returns a PlayerInfo; PlayerWrapper yields null once released.
   */
  PlayerInfo getCircleStartListener();
}
