package com.landemex.android.Utils.Layout;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import e.d.a.g.a.e_2;
import e.d.a.g.b.c_2;

/**
 * Sets CENTER_INSIDE on the target ImageView whenever a non-null bitmap or drawable arrives, then
 * passes it on unchanged. A null image leaves the scale type as it is.
 */
public class CenterInsideImageTarget extends c_2 {
    public CenterInsideImageTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void a(Bitmap bitmap) {
        super.a(bitmap);
    }

    @Override
    public void a(Bitmap bitmap, e_2<? super Bitmap> animation) {
        // The scale type is only set when it differs, so repeated loads skip the call.
        if (bitmap != null && this.e_4.getScaleType() != ImageView.ScaleType.CENTER_INSIDE) {
            this.e_4.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        super.a(bitmap, animation);
    }

    @Override
    public void b(Drawable drawable) {
        if (drawable != null && drawable != null && this.e_4 != null && ((ImageView)this.e_4).getScaleType() != ImageView.ScaleType.CENTER_INSIDE) {
            this.e_4.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        super.b(drawable);
    }

    @Override
    public void a(Drawable drawable) {
        if (drawable != null && drawable != null && this.e_4 != null && ((ImageView)this.e_4).getScaleType() != ImageView.ScaleType.CENTER_INSIDE) {
            this.e_4.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        super.a(drawable);
    }

    @Override
    public void a(Exception exception, Drawable drawable) {
        // The failure drawable is also shown centered inside.
        if (drawable != null && this.e_4 != null && ((ImageView)this.e_4).getScaleType() != ImageView.ScaleType.CENTER_INSIDE) {
            this.e_4.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        super.a(exception, drawable);
    }
}
