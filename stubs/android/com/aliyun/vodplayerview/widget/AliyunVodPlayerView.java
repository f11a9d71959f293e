// Stand-in for the Aliyun VodPlayerView UI module (not served by any registry): a plain player view around the
// app's own player (PlayerWrapper). It takes a play-auth, live or file source, plays it, and shows a title bar,
// the "jump to last position" tip, an error tip with retry and the next-video panel. Tapping it pauses/resumes.
package com.aliyun.vodplayerview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.vodplayer.media.AliyunMediaInfo;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.view.tipsview.ErrorView;
import com.aliyun.vodplayerview.view.tipsview.JumpView;
import com.aliyun.vodplayerview.view.tipsview.NextView;

import app.player.DownloadRequest;
import app.player.MediaPlayerApi;
import app.player.PlayerWrapper;

import java.util.Map;

public class AliyunVodPlayerView extends FrameLayout {
    public enum Theme {
        Blue
    }

    public interface OnNextPlayClickListener {
        void onNextPlay();
    }

    private final MediaPlayerApi player;
    private final ControlView controlView;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private AliyunMediaInfo mediaInfo;
    private String videoId;
    private String title;
    private boolean autoPlay = true;
    private boolean pausedByStop;
    private Map<?, ?> nextInfo;
    private View tip;
    private MediaPlayerApi.OnPreparedListener preparedListener;
    private MediaPlayerApi.OnFirstFrameListener firstFrameListener;
    private MediaPlayerApi.OnCompletionListener completionListener;
    private MediaPlayerApi.OnStoppedListener stoppedListener;
    private OnNextPlayClickListener nextPlayClickListener;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    // Inflated from a layout (the contribution editor's preview).
    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        controlView = new ControlView(context);
        addView(controlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setOnClickListener(v -> {
            if (isPlaying()) pause(); else start();
        });
        // Keys reach it only through the page's onKeyDown, as with the real view, whose taps land on a child.
        setFocusable(false);
        player = new PlayerWrapper(context);
        player.setOnPreparedListener(() -> {
            mediaInfo = new AliyunMediaInfo(videoId, title);
            if (preparedListener != null) preparedListener.onPrepared();
            if (autoPlay) player.start();
        });
        player.setOnBufferingListener(() -> {
            if (firstFrameListener != null) firstFrameListener.onFirstFrame();
        });
        player.setOnCompletionListener(() -> {
            if (completionListener != null) completionListener.onCompletion();
            showNext();
        });
        player.setOnStoppedListener(() -> {
            if (stoppedListener != null) stoppedListener.onStopped();
        });
        player.setOnCodecListener(new MediaPlayerApi.OnErrorListener() {
            @Override
            public void onError(int code, String debugLog) {
                ErrorView errorView = new ErrorView(getContext());
                errorView.setText(debugLog);
                errorView.setOnRetryClickListener(() -> {
                    showTip(null);
                    player.reset();
                    player.prepare();
                });
                showTip(errorView);
            }

            @Override
            public void onWarning(String warning) {
            }
        });
    }

    private void showTip(View view) {
        if (tip != null) removeView(tip);
        tip = view;
        if (view != null) addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void showNext() {
        if (nextInfo == null || nextInfo.isEmpty()) return;
        NextView nextView = new NextView(getContext(), nextInfo);
        nextView.setNextInfo(nextInfo);
        nextView.setOnNextClickListener(new NextView.NextClickListener() {
            @Override
            public void onReplay() {
                showTip(null);
                player.seekTo(0);
                player.start();
            }

            @Override
            public void onBack() {
                if (controlView.getOnBackClickListener() != null) controlView.getOnBackClickListener().onClick();
            }

            @Override
            public void onNextPlay() {
                showTip(null);
                if (nextPlayClickListener != null) nextPlayClickListener.onNextPlay();
            }
        });
        showTip(nextView);
    }

    private void play(String id) {
        videoId = id;
        showTip(null);
        mediaInfo = null;
        player.prepare();
    }

    public void setAuthInfo(DownloadRequest request) {
        title = request.getTitle() != null ? request.getTitle() : request.getVideoId();
        player.setDownloadRequest(request);
        play(request.getVideoId());
    }

    /**
     * Plays the "liveUrl" of the map.
     */
    public void playLive(Map<?, ?> info) {
        String url = (String) info.get("liveUrl");
        title = url;
        player.setSource(url);
        play(url);
    }

    public void setLastPlayInfo(int position, String text) {
        if (position <= 0) return;
        JumpView jumpView = new JumpView(getContext());
        jumpView.setLastPlayInfo(position, text);
        jumpView.setOnJumpClickListener(() -> player.seekTo(position));
        addView(jumpView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        jumpView.show();
    }

    /**
     * The stand-in shows no captions.
     */
    public void setCaption(boolean show, String captionUrl, boolean local) {
    }

    public void setCaption(boolean show, boolean local) {
    }

    /**
     * The stand-in shows no cover or avatar, so the extra info is not used.
     */
    public void setExtraInfo(Map<?, ?> info) {
    }

    public void setNextViewInfo(Map<?, ?> info) {
        nextInfo = info;
    }

    public void setmOnNextPlayClickListener(OnNextPlayClickListener listener) {
        nextPlayClickListener = listener;
    }

    public void setShowBackButtonAfterFinished(boolean show) {
    }

    public void setTheme(Theme theme) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setOnPreparedListener(MediaPlayerApi.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnFirstFrameStartListener(MediaPlayerApi.OnFirstFrameListener listener) {
        firstFrameListener = listener;
    }

    public void setOnCompletionListener(MediaPlayerApi.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnStoppedListener(MediaPlayerApi.OnStoppedListener listener) {
        stoppedListener = listener;
    }

    public void setRenderRotate(MediaPlayerApi.Rotation rotation) {
        player.setRotation(rotation);
    }

    /**
     * Full turns the activity to landscape (reversed if asked), Small back to portrait.
     */
    public void changeScreenMode(AliyunScreenMode mode, boolean reverse) {
        screenMode = mode;
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(mode == AliyunScreenMode.Small
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : reverse ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public void setCurrentScreenMode(AliyunScreenMode mode) {
        screenMode = mode;
    }

    public AliyunScreenMode getScreenMode() {
        return screenMode;
    }

    /**
     * Back in full screen goes back to small and is handled here (false); otherwise true, and the page's own
     * key handling (Back closing it) goes on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (screenMode == AliyunScreenMode.Full && keyCode == KeyEvent.KEYCODE_BACK) {
            changeScreenMode(AliyunScreenMode.Small, false);
            return false;
        }
        return true;
    }

    /**
     * Full width, 16:9.
     */
    public void setSize(Context context) {
        ViewGroup.LayoutParams params = getLayoutParams();
        int height = ScreenUtils.getWidth(context) * 9 / 16;
        if (params == null) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = height;
            setLayoutParams(params);
        }
    }

    public ControlView getControlView() {
        return controlView;
    }

    /**
     * Null until the source is prepared.
     */
    public AliyunMediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public MediaPlayerApi getmAliyunVodPlayer() {
        return player;
    }

    public MediaPlayerApi.PlayerState getPlayerState() {
        return player.getState();
    }

    public int getCurrentPosition() {
        return (int) player.getCurrentPosition();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void start() {
        if (player.getState() == MediaPlayerApi.PlayerState.Paused) player.resume(); else player.start();
    }

    public void pause() {
        player.pause();
    }

    /**
     * Pauses; start() or onResume() goes on from the same position.
     */
    public void onStop() {
        pausedByStop = player.isPlaying();
        player.pause();
    }

    /**
     * Goes on where onStop() paused it.
     */
    public void onResume() {
        if (pausedByStop) {
            pausedByStop = false;
            start();
        }
    }

    public void reset() {
        showTip(null);
        mediaInfo = null;
        player.reset();
    }

    public void release() {
        player.release();
    }
}
