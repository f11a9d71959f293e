package com.xieyangzhe.stickyrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** A RecyclerView for layouts; the pinned header is drawn by StickyHeaderDecoration. */
public class StickyHeaderRecyclerView extends RecyclerView {

    public StickyHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
