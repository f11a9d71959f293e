/*
 * Holds one shared Aliyun player view and an orientation watcher through a lazy singleton.
 * createPlayerView builds both on first use, or once the Activity the view was built with is
 * destroyed, and wires their listeners: the first rendered frame turns orientation watching and
 * keep-screen-on on, and a stop turns them off, records watch history for logged-in users and
 * clears the stored video id. While playing or paused, device rotation switches the player between
 * small and full-screen modes.
 */
package com.landemex.android.Utils.Utility;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;

import app.player.MediaPlayerApi;
import app.net.api.ApiClient;

import java.lang.ref.WeakReference;

public class VideoPlayerManager {

    public static VideoPlayerManager instance;
    private AliyunVodPlayerView playerView;
    private OrientationWatcher orientationHelper;

    private VideoPlayerManager() {
    }

    /**
     * The constructor does no work, so the view exists only after createPlayerView has run.
     */
    public static VideoPlayerManager getInstance() {
        if (instance == null) {
            synchronized (VideoPlayerManager.class) {
                if (instance == null) {
                    instance = new VideoPlayerManager();
                }
            }
        }
        return instance;
    }

    /**
     * The view is built once and shared; it is built again, with the given context, once the
     * activity it was built with is destroyed.
     */
    public AliyunVodPlayerView createPlayerView(Context context) {
        // The test is repeated under the class lock, so a caller that waited for the lock reuses
        // the view the first one built.
        if (playerView == null || builtWithDestroyedActivity()) {
            synchronized (VideoPlayerManager.class) {
                if (playerView == null || builtWithDestroyedActivity()) {
                    WeakReference<Context> weakReference = new WeakReference<Context>(context);
                    if (weakReference.get() != null) {
                        playerView = new AliyunVodPlayerView(weakReference.get());
                        orientationHelper = new OrientationWatcher(weakReference.get());
                    }
                    // Rotation is ignored when the system auto-rotate setting is 0 or the player
                    // is neither playing nor paused. Bands: 355 or 5 gives Small, 90 gives Full
                    // with true, 270 gives Full with false, 180 changes nothing, and a reading
                    // such as 45 falls between bands and keeps the current mode.
                    orientationHelper.setListener(rotation -> {
                        int status = Settings.System.getInt(context.getContentResolver(),
                                Settings.System.ACCELEROMETER_ROTATION, 0);
                        if (status == 0) {
                            return;
                        }
                        if (!playerView.isPlaying() && !playerView.getmAliyunVodPlayer().getState().equals(MediaPlayerApi.PlayerState.Paused)) {
                            return;
                        }
                        if (rotation > 350 || rotation < 10) {
                            playerView.changeScreenMode(AliyunScreenMode.Small, false);
                        } else if (rotation > 80 && rotation < 100) {
                            playerView.changeScreenMode(AliyunScreenMode.Full, true);
                        } else if (rotation > 170 && rotation < 190) {
                            // 倒置竖屏时不切换
                        } else if (rotation > 260 && rotation < 280) {
                            playerView.changeScreenMode(AliyunScreenMode.Full, false);
                        }
                    });
                    playerView.setOnStoppedListener(() -> {
                        try {
                            playerView.setKeepScreenOn(false);
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                        // History is sent only when the stored login_status flag is true, with the
                        // video id and the current position as a string.
                        AddVideoHistoryObserver addVideoHistoryObserver = new AddVideoHistoryObserver(this);
                        if ((boolean) AppPreferences.getInstance().get("login_status", false)) {
                            ApiClient.getInstance().addVideoHistory(addVideoHistoryObserver, playerView.getMediaInfo().getVideoId(), playerView.getCurrentPosition() + "");
                        }
                        AppPreferences.getInstance().put("videoId", "");
                        orientationHelper.disable();
                    });
                    // Orientation watching starts here, so rotation acts only between the first
                    // frame and the next stop.
                    playerView.setOnFirstFrameStartListener(() -> {
                        orientationHelper.enable();
                        try {
                            playerView.setKeepScreenOn(true);
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    });
                }
            }
        }
        return playerView;
    }

    private boolean builtWithDestroyedActivity() {
        // Only an Activity context can trigger a rebuild; this dereferences playerView, so callers
        // test it for null first.
        return playerView.getContext() instanceof Activity && ((Activity) playerView.getContext()).isDestroyed();
    }

    /**
     * Null until createPlayerView has run.
     */
    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    public void enableOrientation() {
        // Needs createPlayerView first, since orientationHelper is null until then.
        orientationHelper.enable();
    }
}
