/*
 * A thin view that draws a string's characters as evenly spaced rows and maps touches to character
 * indexes. IndexBarBuilder collects the characters, text size in sp, padding in dp and background
 * colour; the constructor converts the sizes to pixels. IndexBarAttacher fills recyclerView and
 * listener, and onTouchEvent passes each newly touched index along with that RecyclerView,
 * resetting on release so touching the same letter again reports it again.
 */
package com.landemex.android.Utils.Layout.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical strip of index letters; touching or sliding over a letter reports its index.
 */
public class IndexBar extends View {

    public interface OnIndexChangedListener {
        void onIndexChanged(RecyclerView recyclerView, int index);
    }

    private final String chars;
    private final int padding;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is held, so the first touch always reports.
     */
    private int current = -1;
    /**
     * Set by IndexBarAttacher; onTouchEvent needs listener set before the first touch.
     */
    RecyclerView recyclerView;
    OnIndexChangedListener listener;

    IndexBar(IndexBarBuilder builder) {
        super(builder.context);
        chars = builder.chars;
        padding = (int) (builder.padding * getResources().getDisplayMetrics().density);
        paint.setTextSize(builder.textSize * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        setBackgroundColor(builder.color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width fits one wide glyph plus padding on each side; height takes whatever the parent
        // gives.
        int width = (int) paint.measureText("W") + 2 * padding;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each character gets an equal slice of the height; e.g. 26 letters on a 520-pixel bar
        // give 20-pixel cells.
        float cell = getHeight() / (float) chars.length();
        // Subtracting half of ascent plus descent centres the glyph vertically in its cell.
        float baseline = cell / 2 - (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < chars.length(); i++) {
            canvas.drawText(String.valueOf(chars.charAt(i)), getWidth() / 2f, cell * i + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            current = -1;
            return true;
        }
        // Maps y to a cell and clamps it, so drags above or below the bar report the first or last
        // letter; e.g. y 250 on a 520-pixel bar with 26 letters gives 250 * 26 / 520 = 12.5,
        // truncated to 12.
        int index = Math.max(0, Math.min(chars.length() - 1, (int) (event.getY() * chars.length() / getHeight())));
        // Reports only when the cell changes, so sliding within one letter fires once.
        if (index != current) {
            current = index;
            listener.onIndexChanged(recyclerView, index);
        }
        return true;
    }

    public static class IndexBarBuilder {
        final Context context;
        final String chars;
        int textSize = 12;
        int padding = 4;
        int color = Color.TRANSPARENT;

        public IndexBarBuilder(Context context, String chars) {
            this.context = context;
            this.chars = chars;
        }

        /** Letter size in sp. */
        public IndexBarBuilder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /** Side padding in dp. */
        public IndexBarBuilder padding(int padding) {
            this.padding = padding;
            return this;
        }

        /** Background colour of the bar. */
        public IndexBarBuilder color(int color) {
            this.color = color;
            return this;
        }
    }
}
