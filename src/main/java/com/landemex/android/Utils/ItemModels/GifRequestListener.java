/*
 * Does for a Glide GIF load what BitmapRequestListener does for bitmaps: failure reaches
 * callback.onLoadFailed(null) and success reaches callback.onResourceReady().
 */
package com.landemex.android.Utils.ItemModels;

import com.bumptech.glide.request.target.Target;

/**
 * Made per load in GlideImageLoader.displayGifImage; both overloads return false and neither
 * passes its argument on to callback.
 */
class GifRequestListener implements com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.gif.GifDrawable> {
    final GlideImageLoader owner;
    final com.previewlibrary.loader.MySimpleTarget callback;
    GifRequestListener(GlideImageLoader owner, com.previewlibrary.loader.MySimpleTarget callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public boolean onException(Exception e, String model, Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, boolean isFirstResource) {
        callback.onLoadFailed(null);
        // False lets Glide go on to apply the request's error drawable to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable resource, String model, Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        callback.onResourceReady();
        // False here also leaves Glide to put the GifDrawable into the target itself, as it would
        // with no listener.
        return false;
    }
}
