/*
 * Builds an IndexBar from the stored builder and places it along the right edge of a RecyclerView.
 * It swaps the list out of its parent for a FrameLayout that holds both. One attacher can serve
 * several lists, and each gets its own new bar.
 */
package com.landemex.android.Utils.Layout.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Puts an IndexBar along the right edge of a RecyclerView: the list is wrapped, in its place, in a
 * FrameLayout that holds both.
 */
public class IndexBarAttacher {
    private final IndexBar.IndexBarBuilder builder;

    public IndexBarAttacher(IndexBar.IndexBarBuilder builder) {
        this.builder = builder;
    }

    public void attach(RecyclerView recyclerView, IndexBar.OnIndexChangedListener listener) {
        IndexBar bar = new IndexBar(builder);
        bar.recyclerView = recyclerView;
        bar.listener = listener;
        // The list must already sit in a ViewGroup parent.
        ViewGroup parent = (ViewGroup) recyclerView.getParent();
        int index = parent.indexOfChild(recyclerView);
        // Saved before removal so the frame takes the list's old position and size.
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // Removed first, because a view that still has a parent cannot be added to the frame.
        parent.removeViewAt(index);
        FrameLayout frame = new FrameLayout(recyclerView.getContext());
        frame.addView(recyclerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(bar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        parent.addView(frame, index, params);
    }
}
