// Stand-in for the Aliyun VodPlayerView UI module (not served by any registry): one button per downloadable
// item (quality) of a video; a tap asks for that item's download.
package com.aliyun.vodplayerview.download;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import app.vod.download.DownloadItem;

import java.util.List;

public class AddDownloadView extends LinearLayout {
    public interface OnViewClickListener {
        void onDownload(DownloadItem item);
    }

    private OnViewClickListener listener;

    public AddDownloadView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setItems(List<DownloadItem> items) {
        removeAllViews();
        for (DownloadItem item : items) {
            Button button = new Button(getContext());
            button.setText(item.getTitle() + " " + item.getQuality());
            button.setOnClickListener(v -> {
                if (listener != null) listener.onDownload(item);
            });
            addView(button);
        }
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.listener = listener;
    }
}
