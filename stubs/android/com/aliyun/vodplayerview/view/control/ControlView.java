// Stand-in for the Aliyun VodPlayerView UI module (not served by any registry): the player's title bar with a
// back button and the title.
package com.aliyun.vodplayerview.view.control;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ControlView extends LinearLayout {
    public interface OnBackClickListener {
        void onClick();
    }

    private final ImageView backButton;
    private final TextView titleView;
    private OnBackClickListener backClickListener;

    public ControlView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_media_previous);
        backButton.setOnClickListener(v -> {
            if (backClickListener != null) backClickListener.onClick();
        });
        addView(backButton);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView);
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        backClickListener = listener;
    }

    public OnBackClickListener getOnBackClickListener() {
        return backClickListener;
    }

    public ImageView getmTitlebarBackBtn() {
        return backButton;
    }

    public void setTittle(String title) {
        titleView.setText(title);
    }

    /**
     * This title bar has no download button, so there is nothing to hide.
     */
    public void hideDownload() {
    }
}
