/*
 * Shows up to nine items as square image cells. setImagesData clears the grid and asks the adapter
 * for one ImageView per item, wiring tap and long-press helpers that carry this view and the
 * index; it needs setAdapter first. onMeasure sizes every cell as a third of the inner width.
 * onLayout places the cells row by row and has the adapter load images only for cells not yet
 * loaded since the last setImagesData.
 */
package com.landemex.android.Utils.MyNineGridImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows up to nine images in square cells, three to a row (two for four images). The adapter
 * makes and loads each ImageView and handles taps and long presses.
 */
public class MyNineGridImageView<T> extends ViewGroup {
    NineGridAdapter<T> adapter;
    List<T> imageList;
    NineGridItemClickListener<T> itemClickListener;
    NineGridItemLongClickListener<T> itemLongClickListener;
    private int gap;
    private int cellSize;
    /**
     * Count of cells that have had loadImage called; setImagesData resets it so new data reloads
     * every cell.
     */
    private int loaded;

    public MyNineGridImageView(Context context) {
        super(context);
    }

    public MyNineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(NineGridAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public void setGap(int gap) {
        this.gap = gap;
        requestLayout();
    }

    public void setImagesData(List<T> list) {
        imageList = list;
        loaded = 0;
        removeAllViews();
        for (int i = 0; i < Math.min(list.size(), 9); i++) {
            ImageView imageView = adapter.createImageView(getContext());
            imageView.setOnClickListener(new NineGridClickListener(this, i));
            imageView.setOnLongClickListener(new NineGridLongClickListener(this, i));
            addView(imageView);
        }
    }

    private int columns() {
        // Four images sit in a two-by-two block; every other count fills three columns.
        return getChildCount() == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Always divides by three, so a four-image grid uses two third-width columns; e.g. width
        // 320, no padding and gap 10 give (320 - 20) / 3 = 100.
        cellSize = (width - getPaddingLeft() - getPaddingRight() - 2 * gap) / 3;
        int count = getChildCount();
        // Ceiling division: 5 items in 3 columns give 2 rows, and 4 items in 2 columns give 2.
        int rows = (count + columns() - 1) / columns();
        // An empty grid is only padding; otherwise gaps are added between rows only.
        int height = getPaddingTop() + getPaddingBottom() + (rows == 0 ? 0 : rows * cellSize + (rows - 1) * gap);
        int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView child = (ImageView) getChildAt(i);
            int left = getPaddingLeft() + (i % columns()) * (cellSize + gap);
            int top = getPaddingTop() + (i / columns()) * (cellSize + gap);
            child.layout(left, top, left + cellSize, top + cellSize);
            // Cells load once laid out, so an adapter can size the image to the cell.
            if (i >= loaded) {
                adapter.loadImage(getContext(), child, imageList.get(i));
            }
        }
        loaded = getChildCount();
    }
}
