/*
 * Relays the outcome of one Glide bitmap load to a preview-library MySimpleTarget, calling
 * onLoadFailed(null) on failure and onResourceReady() on success.
 */
package com.landemex.android.Utils.ItemModels;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.Target;

/**
 * Made per load in GlideImageLoader.displayImage; both overloads return false, and neither forwards e or
 * resource to callback.
 */
class BitmapRequestListener implements com.bumptech.glide.request.RequestListener<String, Bitmap> {
    final GlideImageLoader owner;
    final com.previewlibrary.loader.MySimpleTarget callback;
    BitmapRequestListener(GlideImageLoader owner, com.previewlibrary.loader.MySimpleTarget callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        callback.onLoadFailed(null);
        // Returning false tells Glide the listener did not set the target itself, so Glide still
        // shows the error drawable configured on the request.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        callback.onResourceReady();
        return false;
    }
}
