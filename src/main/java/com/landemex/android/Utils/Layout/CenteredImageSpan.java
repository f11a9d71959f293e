/*
 * Image span that draws its drawable centred vertically on the text's ascent-to-descent band
 * instead of sitting on the baseline, nudged 2 pixels upward.
 */
package com.landemex.android.Utils.Layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Bitmap b) {
        super(b);
    }

    public CenteredImageSpan(Drawable d) {
        super(d);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Text centre minus half the drawable's height, less 2; for example y 100, ascent -30,
        // descent 8 and bounds bottom 20 give (208 - 30) / 2 = 89, then 89 - 10 - 2 = 77.
        int transY = ((y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2) - 2;
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
