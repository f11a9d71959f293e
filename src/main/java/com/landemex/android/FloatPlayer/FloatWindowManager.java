/*
 * A lazily created singleton that puts two overlay windows on screen: a 48 dp ball near the right
 * edge, half-way down, and a full-width menu row at the same height holding an ExpandLayout of
 * audio buttons between two ball-sized placeholders. Tapping the ball expands or collapses the
 * menu; its touches go first to a FloatTouchListener given this manager, which can reach the
 * package-visible params and the two update methods. Audio comes from ApiClient.getAudio with a
 * step of 0, 1 or -1; each returned URL replaces the current MediaPlayer, and a finished track
 * fetches the next.
 */
package com.landemex.android.FloatPlayer;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.FmBean;
import com.landemex.android.Utils.Utility.AppUtils;
import com.xieyangzhe.utils.ToastUtils;

import app.net.api.ApiClient;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * IC电台悬浮窗：贴边的悬浮球，点击展开菜单（上一首、播放/暂停、下一首、关闭）。
 */
public class FloatWindowManager {
    public interface PermissionCallback {
        void onPermissionDenied();
    }

    private static FloatWindowManager instance;

    WindowManager windowManager;
    ImageView collapsedView;
    WindowManager.LayoutParams collapsedParams;
    LinearLayout menuContainer;
    WindowManager.LayoutParams menuParams;
    View leftPlaceholder;
    View rightPlaceholder;
    ImageView actionImage;
    long timestamp;
    private ExpandLayout expandLayout;
    private TextView playButton;
    private MediaPlayer player;
    private Context context;

    public static FloatWindowManager getInstance() {
        // Created on first request and kept; destroy removes the windows but keeps this instance.
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    public void showIfPermitted(Context context, PermissionCallback callback) {
        // Without overlay permission only the callback runs and nothing is created.
        if (!FloatWindowPermission.hasPermission(context)) {
            callback.onPermissionDenied();
            return;
        }
        // While the ball exists a repeat call does nothing, so windows are never added twice;
        // destroy nulls collapsedView to allow showing again.
        if (collapsedView != null) {
            return;
        }
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int ballSize = AppUtils.dpToPx(48);

        menuContainer = new LinearLayout(context);
        // With END gravity and the left placeholder GONE, the visible children sit at the right
        // end of the full-width row.
        menuContainer.setGravity(Gravity.END);
        leftPlaceholder = new View(context);
        leftPlaceholder.setVisibility(View.GONE);
        rightPlaceholder = new View(context);
        expandLayout = new ExpandLayout(context);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER_VERTICAL);
        buttons.setBackgroundColor(0xCC000000);
        actionImage = new ImageView(context);
        actionImage.setImageResource(R.drawable.ios_next);
        // actionImage only collapses the menu, never expands it.
        actionImage.setOnClickListener(v -> expandLayout.collapse());
        // Half the ball size each way, e.g. 24 dp for the 48 dp ball.
        buttons.addView(actionImage, ballSize / 2, ballSize / 2);
        addButton(buttons, "上一首", v -> loadAudio(-1));
        // Kept so playback changes can switch its label between "暂停" and "播放".
        playButton = addButton(buttons, "暂停", v -> togglePlayback());
        addButton(buttons, "下一首", v -> loadAudio(1));
        // Closing stops FloatWindowService instead of removing the windows here.
        addButton(buttons, "关闭", v -> context.stopService(new Intent(context, FloatWindowService.class)));
        expandLayout.addView(buttons);
        menuContainer.addView(leftPlaceholder, ballSize, ballSize);
        menuContainer.addView(expandLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ballSize));
        menuContainer.addView(rightPlaceholder, ballSize, ballSize);

        collapsedView = new ImageView(context);
        collapsedView.setImageResource(R.drawable.float_logo);
        // With both listeners set, the click fires only if FloatTouchListener does not consume the
        // touch.
        collapsedView.setOnTouchListener(new FloatTouchListener(this, context));
        collapsedView.setOnClickListener(v -> {
            if (expandLayout.isExpanded()) {
                expandLayout.collapse();
            } else {
                expandLayout.expand();
            }
        });

        // Display size in pixels; e.g. if dpToPx gives 144 for the ball and 30 for the margin, a
        // 1080 px wide screen puts the ball at x = 1080 − 144 − 30 = 906.
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int y = windowManager.getDefaultDisplay().getHeight() / 2;
        // Full width, ball height and the ball's y, so the menu covers the same row as the ball.
        menuParams = createParams(WindowManager.LayoutParams.MATCH_PARENT, ballSize);
        menuParams.x = 0;
        menuParams.y = y;
        collapsedParams = createParams(ballSize, ballSize);
        collapsedParams.x = screenWidth - ballSize - AppUtils.dpToPx(10);
        collapsedParams.y = y;
        // The ball window is added after the menu, so it sits above the row.
        windowManager.addView(menuContainer, menuParams);
        windowManager.addView(collapsedView, collapsedParams);
        // The menu is laid out once so ExpandLayout learns its full width, then hidden until the
        // ball is tapped.
        menuContainer.post(() -> menuContainer.setVisibility(View.GONE));
        // Playback of the current track starts as soon as the windows are up.
        loadAudio(0);
    }

    private TextView addButton(LinearLayout parent, String text, View.OnClickListener listener) {
        TextView button = new TextView(parent.getContext());
        button.setText(text);
        button.setTextColor(0xFFFFFFFF);
        int padding = AppUtils.dpToPx(8);
        button.setPadding(padding, 0, padding, 0);
        button.setOnClickListener(listener);
        parent.addView(button);
        return button;
    }

    private WindowManager.LayoutParams createParams(int width, int height) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays; older versions
        // use TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // NOT_TOUCH_MODAL passes touches outside the window to whatever lies behind, and
        // NOT_FOCUSABLE leaves key input with the app underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // LEFT|TOP gravity makes x and y offsets from the screen's top-left corner.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = width;
        params.height = height;
        return params;
    }

    /**
     * action：0 当前，1 下一首，-1 上一首。
     */
    private void loadAudio(int action) {
        // A response without data only shows its message and leaves playback unchanged.
        ApiClient.getInstance().getAudio(new Observer<FmBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(FmBean bean) {
                if (bean.getData() != null) {
                    play(bean.getData().getAudioUrl());
                } else {
                    ToastUtils.show(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show("网络错误");
            }

            @Override
            public void onComplete() {
            }
        }, action);
    }

    private void play(String url) {
        // A response arriving after destroy removed the windows is ignored, so no player starts
        // without the floating UI.
        if (collapsedView == null) {
            return;
        }
        // One player at a time: the old one is released even if the new source then fails.
        releasePlayer();
        player = new MediaPlayer();
        // A source that cannot be set only shows a toast; no listeners are attached and
        // preparation is not started.
        try {
            player.setDataSource(url);
        } catch (Exception e) {
            ToastUtils.show("播放失败");
            return;
        }
        player.setOnPreparedListener(mp -> {
            mp.start();
            playButton.setText("暂停");
        });
        // Each finished track fetches the next, so playback runs on until paused or destroyed.
        player.setOnCompletionListener(mp -> loadAudio(1));
        // Preparation is asynchronous; playback and the "暂停" label start in the prepared listener.
        player.prepareAsync();
    }

    private void togglePlayback() {
        // Without a player the current track is fetched again instead of toggling.
        if (player == null) {
            loadAudio(0);
        } else if (player.isPlaying()) {
            pausePlayback();
        } else {
            player.start();
            playButton.setText("暂停");
        }
    }

    public void pausePlayback() {
        if (player != null && player.isPlaying()) {
            player.pause();
            playButton.setText("播放");
        }
    }

    public void updateCollapsedLayout() {
        // Needs showIfPermitted to have run, since windowManager and the views are set there.
        windowManager.updateViewLayout(collapsedView, collapsedParams);
    }

    public void updateMenuLayout() {
        windowManager.updateViewLayout(menuContainer, menuParams);
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * 移除悬浮窗；stopAudio 为 true 时同时停止播放。
     */
    public void destroy(boolean stopAudio) {
        // With stopAudio false the player keeps going after the windows close; a later
        // showIfPermitted replaces it through loadAudio(0).
        if (stopAudio) {
            releasePlayer();
        }
        // The null check makes a repeat call skip removeView, and nulling collapsedView lets
        // showIfPermitted build the windows again.
        if (collapsedView != null) {
            windowManager.removeView(collapsedView);
            windowManager.removeView(menuContainer);
            collapsedView = null;
        }
    }
}
