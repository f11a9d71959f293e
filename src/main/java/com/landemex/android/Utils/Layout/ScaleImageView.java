/*
 * An ImageView that works out a missing dimension from the drawable's aspect ratio when the
 * measure spec gives that dimension a size of 0.
 */
package com.landemex.android.Utils.Layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class ScaleImageView extends AppCompatImageView {

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            Drawable d = getDrawable();
            // With no drawable, the view takes no space.
            if (d == null) {
                setMeasuredDimension(0, 0);
                return;
            }
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            if (heightSize == 0 && widthSize == 0) {
                setMeasuredDimension(widthSize, heightSize);
            }
            // set the image views size
            else if (heightSize == 0) {
                // The height follows the image ratio: a width of 300 with a 200x100 drawable gives
                // 300*100/200 = 150.
                setMeasuredDimension(widthSize, widthSize * d.getIntrinsicHeight() / d.getIntrinsicWidth());
            } else if (widthSize == 0) {
                setMeasuredDimension(heightSize * d.getIntrinsicWidth() / d.getIntrinsicHeight(), heightSize);
            } else {
                setMeasuredDimension(widthSize, heightSize);
            }           
        } catch (Exception e) {            
            // If measuring throws, for example when dividing by an intrinsic size of 0, the normal
            // ImageView measurement is used instead.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
