package com.landemex.android.Utils.ItemModels;

import com.bumptech.glide.request.target.Target;

/**
 * Made per load in GlideImageLoader's first a method; both overloads return false and neither
 * passes its argument on to callback.
 */
class GifRequestListener implements com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.gif.GifDrawable> {
    final GlideImageLoader owner;
    final com.previewlibrary.a.b_2 callback;
    GifRequestListener(GlideImageLoader owner, com.previewlibrary.a.b_2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public boolean onException(Exception e, String model, Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, boolean isFirstResource) {
        callback.a();
        return false;
    }

    @Override
    public boolean onResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable resource, String model, Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        callback.a(null);
        return false;
    }
}
