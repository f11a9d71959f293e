/*
 * Shows the end-of-playback panel: a replay button, an optional back button, and a preview of the
 * next item with a five-second countdown. setNextInfo reads the nextTitle and nextImage entries
 * from the map. When a title is present it fills in the title, resets the counter text to 5s and
 * starts NextCountDownTimer, which updates timeText as it ticks and calls onNextPlay on the shared
 * listener when it finishes. Tapping the next-item area also calls onNextPlay at once, so a
 * listener may receive it from either path.
 */
package com.aliyun.vodplayerview.view.tipsview;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.aliyun.vodplayerview.widget.R;

import com.squareup.picasso.Picasso;

import java.util.Map;

import player.ui.view.theme.ThemeAware;

/**
 * 播放结束时的界面
 * 
 *
 */
public class NextView extends RelativeLayout implements ThemeAware {
    /**
     * Package-visible so NextCountDownTimer can reach it; while null, every click and the end of
     * the countdown do nothing.
     */
    NextClickListener listener = null;
    private LinearLayout replayLayout;
    private ImageView replayBack;
    private TextView nextTitleView;
    TextView timeText;
    private ImageView postImage;
    private Map nextInfo;

    private boolean replayVisible = false;

    /**
     * One timer per view, created before the constructor body runs and restarted by setNextInfo:
     * 5000 ms in total, ticking every 1000 ms.
     */
    private CountDownTimer countDownTimer = new NextCountDownTimer(this, 5000, 1000);

    @Override
    public void setTheme(AliyunVodPlayerView.Theme theme) {}

    public interface NextClickListener {
        /**
         * 重新播放点击时触发
         */
        void onReplay();

        /**
         * 返回按钮点击时触发
         */
        void onBack();

        /**
         * 下一个播放时间到时的播放
         */
        void onNextPlay();
    }

    /**
     * 设置回放按钮点击回调
     * @param listener
     */
    public void setOnNextClickListener(NextClickListener listener) {
        this.listener = listener;
    }

    public NextView(Context context, Map nextInfo) {
        super(context);
        this.nextInfo = nextInfo;
        initView();
    }

    public void setNextInfo(Map nextInfo) {

        if (nextInfo != null) {

            this.nextInfo = nextInfo;

            // Without a title nothing on screen changes and the countdown is not started, although
            // the map is still kept.
            if (nextInfo.get("nextTitle") != null) {
                String nextTitle = (String) nextInfo.get("nextTitle");
                nextTitleView.setText(nextTitle);

                // Puts the text back to 5s and cancels any running countdown before it is started
                // again.
                resetCountdown();

                countDownTimer.start();

                String nextImage = (String) nextInfo.get("nextImage");

                // The poster is loaded only when an image URL is given, showing white until it
                // arrives.
                if(nextImage != null) {
                    Picasso.with(getContext()).load(nextImage).placeholder(R.color.white).into(postImage);
                }
            }

        }
    }

    private void initView() {
        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater)context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context.getResources();

        View root =  inflater.inflate(R.layout.zk_dialog_next, null);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        replayLayout = (LinearLayout) root.findViewById(R.id.next_replay);
        replayBack = (ImageView) root.findViewById(R.id.alivc_replay_back);
        nextTitleView = (TextView) root.findViewById(R.id.text_next_title);
        timeText = (TextView) root.findViewById(R.id.time_text);
        postImage = (ImageView) root.findViewById(R.id.post_image);

        replayLayout.setOnClickListener(view -> {
            if (listener != null) {
                listener.onReplay();
            }
        });

        replayBack.setOnClickListener(view -> {
            if (listener != null) {
                listener.onBack();
            }
        });

        // replayVisible is still false while the constructor runs, so the back button starts
        // hidden until setReplayVisible(true) is called.
        replayBack.setVisibility(replayVisible ? VISIBLE : GONE);
        

        LinearLayout timePlay = (LinearLayout) root.findViewById(R.id.next_time_play);
        timePlay.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNextPlay();
            }
        });
    }

    public void resetCountdown() {
        timeText.setText("5s");

        countDownTimer.cancel();
    }

    public void setReplayVisible(boolean visible) {
        replayVisible = visible;
        replayBack.setVisibility(visible ? VISIBLE : GONE);
    }
}
