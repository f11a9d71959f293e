// Stand-in for the Aliyun VodPlayerView UI module (not served by any registry): the download list, one row per
// item with its title, state and progress. Tapping a finished row opens it; tapping another starts or stops it;
// a long press deletes it.
package com.aliyun.vodplayerview.download;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.vod.download.DownloadItem;

import java.util.List;

public class DownloadView extends LinearLayout {
    public interface OnDownloadViewListener {
        void onStart(DownloadItem item);

        void onStop(DownloadItem item);

        void onDelete(DownloadItem item);
    }

    public interface OnDownloadItemClickListener {
        void onDownloadedItemClick(DownloadItem item);
    }

    private OnDownloadViewListener viewListener;
    private OnDownloadItemClickListener itemClickListener;

    public DownloadView(Context context) {
        this(context, null);
    }

    public DownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addItems(List<DownloadItem> items) {
        for (DownloadItem item : items) addItem(item);
    }

    public void addItem(DownloadItem item) {
        if (findViewWithTag(item) != null) return;
        TextView row = new TextView(getContext());
        row.setTag(item);
        row.setOnClickListener(v -> {
            if (item.getState() == DownloadItem.DownloadItemState.Complete) {
                if (itemClickListener != null) itemClickListener.onDownloadedItemClick(item);
            } else if (viewListener != null) {
                if (item.getState() == DownloadItem.DownloadItemState.Start || item.getState() == DownloadItem.DownloadItemState.Wait) {
                    viewListener.onStop(item);
                } else {
                    viewListener.onStart(item);
                }
            }
        });
        row.setOnLongClickListener(v -> {
            removeView(row);
            if (viewListener != null) viewListener.onDelete(item);
            return true;
        });
        addView(row);
        updateItem(item);
    }

    public void updateItem(DownloadItem item) {
        TextView row = (TextView) findViewWithTag(item);
        if (row != null) row.setText(item.getTitle() + " " + item.getQuality() + " " + item.getState() + " " + item.getProgress() + "%");
    }

    public void setOnDownloadViewListener(OnDownloadViewListener listener) {
        viewListener = listener;
    }

    public void setOnDownloadedItemClickListener(OnDownloadItemClickListener listener) {
        itemClickListener = listener;
    }
}
