/*
 * Draws a pinned section header over the list on each frame. onDrawOver finds the nearest header
 * at or above the first visible child and draws a cached ViewHolder bound to it. When the next
 * header row reaches it, the pinned header is shifted up. The holder and its bound position
 * persist across frames, so the holder is recreated only when the view type changes and rebound
 * only when the position changes.
 */
package com.xieyangzhe.stickyrecyclerview;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the header of the first visible row's section over the top of a list whose adapter is a
 * StickyHeaderAdapter; the next header pushes it up as it arrives.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * A holder created from the adapter but never attached to the RecyclerView; it is drawn by
     * hand only.
     */
    private RecyclerView.ViewHolder header;
    /**
     * The position last bound into header; NO_POSITION forces a rebind on the next frame.
     */
    private int headerPosition = RecyclerView.NO_POSITION;

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        StickyHeaderAdapter<RecyclerView.ViewHolder> adapter = (StickyHeaderAdapter<RecyclerView.ViewHolder>) parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        // A first child without an adapter position gives NO_POSITION (-1), so the loop is skipped
        // and nothing is drawn.
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        // Walks back from the first visible row to its section's header; rows above the first
        // header have none, so nothing is drawn for them.
        while (position >= 0 && !adapter.isHeader(position)) {
            position--;
        }
        if (position < 0) {
            return;
        }
        int viewType = adapter.getItemViewType(position);
        if (header == null || header.getItemViewType() != viewType) {
            header = adapter.createViewHolder(parent, viewType);
            headerPosition = RecyclerView.NO_POSITION;
        }
        View view = header.itemView;
        if (headerPosition != position) {
            adapter.bindViewHolder(header, position);
            headerPosition = position;
        }
        // The holder never goes through a layout pass, so it is measured to the list's width with
        // free height and laid out at the origin here.
        view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        int top = 0;
        // Only the first header below the pinned one counts. With a 50 px header and that header's
        // top at 30, top becomes −20 and the pinned header is drawn 20 px higher; at 50 px or
        // more, top stays 0.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition != RecyclerView.NO_POSITION && adapter.isHeader(childPosition)) {
                top = Math.min(0, child.getTop() - view.getHeight());
                break;
            }
        }
        // save and restore keep the translation from reaching later drawing on the same canvas.
        c.save();
        c.translate(0, top);
        view.draw(c);
        c.restore();
    }
}
