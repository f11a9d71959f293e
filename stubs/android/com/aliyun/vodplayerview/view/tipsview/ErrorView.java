// Stand-in for the Aliyun VodPlayerView UI module (not served by any registry): the error tip with a retry button.
package com.aliyun.vodplayerview.view.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class ErrorView extends TextView {
    public interface OnRetryClickListener {
        void onRetryClick();
    }

    OnRetryClickListener listener;

    public ErrorView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.BLACK);
        setOnClickListener(new ErrorClickListener(this));
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        this.listener = listener;
    }
}
