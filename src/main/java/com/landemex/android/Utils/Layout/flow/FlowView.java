/*
 * Arranges an adapter's item views in rows that wrap at the right edge, like words in a paragraph.
 * setAdapter attaches the adapter and calls refresh, which inflates one view per item, routes its
 * click to the flow's listener and lets the adapter bind it; the adapter calls refresh again
 * through notifyDataChanged. onMeasure measures every child and runs place without positioning to
 * find the size, then onLayout runs place again with the same row-breaking rule to position the
 * children. Only MarginLayoutParams are accepted, so place can always read margins.
 */
package com.landemex.android.Utils.Layout.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landemex.android.Utils.Layout.flow.adapter.FlowAdapter;

/**
 * Lays out its adapter's item views left to right, wrapping into rows.
 */
public class FlowView extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * refresh reads this directly, so setAdapter must come before any refresh.
     */
    private FlowAdapter<?, ?> adapter;
    /**
     * Read when a click happens rather than during refresh, so a listener set after setAdapter
     * still receives clicks.
     */
    private OnItemClickListener listener;

    public FlowView(Context context) {
        super(context);
    }

    public FlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FlowAdapter<?, ?> adapter) {
        this.adapter = adapter;
        // Attaching first lets later notifyDataChanged calls on the adapter rebuild this view.
        adapter.attach(this);
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the item views; a click listener the item's bind sets replaces the flow's own.
     */
    public void refresh() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Inflated with this view as parent but not attached, so the item root gets
            // MarginLayoutParams from generateLayoutParams.
            View view = LayoutInflater.from(getContext()).inflate(adapter.getLayout(i), this, false);
            // Copied into an effectively final local so each lambda captures its own position.
            int position = i;
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position, v);
                }
            });
            adapter.bind(view, i);
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit, MAX_VALUE means place never wraps and everything sits in one row.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Zero used space: each child is measured against the full spec, and place does the
            // packing.
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        int[] size = place(width, false);
        // resolveSize keeps the content size under an AT_MOST limit and takes an EXACTLY size as
        // given.
        setMeasuredDimension(resolveSize(size[0], widthMeasureSpec), resolveSize(size[1], heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    /**
     * Walks the children in rows within width; returns the used width and height.
     */
    private int[] place(int width, boolean layout) {
        // A child whose right edge would pass this point starts a new row.
        int right = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int maxX = x;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x test keeps a child wider than the row on the current row rather than leaving
            // an empty row; e.g. width 320 with padding 10 gives right 310, and a 400-wide first
            // child stays at x 10, while the next child wraps.
            if (x + w > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x + lp.leftMargin, y + lp.topMargin,
                        x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            }
            x += w;
            maxX = Math.max(maxX, x);
            rowHeight = Math.max(rowHeight, h);
        }
        // Width is the widest row's right edge plus right padding; height adds the last row, so
        // with no visible children both are just padding.
        return new int[]{maxX + getPaddingRight(), y + rowHeight + getPaddingBottom()};
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
