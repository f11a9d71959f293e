/*
 * A Glide bitmap target that switches its ImageView to CENTER_INSIDE scaling whenever a bitmap or
 * a placeholder, clear or error drawable arrives, and then hands the rest of the handling to
 * BitmapImageViewTarget.
 */
package com.landemex.android.Utils.Layout;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class CenterInsideImageTarget extends BitmapImageViewTarget {
    public CenterInsideImageTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        super.setResource(bitmap);
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
        // The scale type is set before super runs, so the bitmap is first drawn already centred
        // inside. Its setter is skipped when the type already matches.
        if (bitmap != null && this.view.getScaleType() != ImageView.ScaleType.CENTER_INSIDE) {
            this.view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        super.onResourceReady(bitmap, animation);
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        // A null drawable leaves the current scale type as it is.
        if (drawable != null && drawable != null && this.view != null && ((ImageView)this.view).getScaleType() != ImageView.ScaleType.CENTER_INSIDE) {
            this.view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        super.onLoadCleared(drawable);
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        if (drawable != null && drawable != null && this.view != null && ((ImageView)this.view).getScaleType() != ImageView.ScaleType.CENTER_INSIDE) {
            this.view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        super.onLoadStarted(drawable);
    }

    @Override
    public void onLoadFailed(Exception exception, Drawable drawable) {
        // The error drawable gets the same CENTER_INSIDE treatment as the loaded bitmap.
        if (drawable != null && this.view != null && ((ImageView)this.view).getScaleType() != ImageView.ScaleType.CENTER_INSIDE) {
            this.view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        super.onLoadFailed(exception, drawable);
    }
}
