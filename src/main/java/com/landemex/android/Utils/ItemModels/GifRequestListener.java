package com.landemex.android.Utils.ItemModels;

import e.d.a.g.b.m_2;

/**
 * Made per load in GlideImageLoader.displayGifImage; both overloads return false and neither
 * passes its argument on to callback.
 */
class GifRequestListener implements e.d.a.g.f_2<String, e.d.a.d.d.e.b_2> {
    final GlideImageLoader owner;
    final com.previewlibrary.loader.MySimpleTarget callback;
    GifRequestListener(GlideImageLoader owner, com.previewlibrary.loader.MySimpleTarget callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public boolean a(Exception e, String model, m_2<e.d.a.d.d.e.b_2> target, boolean isFirstResource) {
        callback.onResourceReady();
        return false;
    }

    @Override
    public boolean a(e.d.a.d.d.e.b_2 resource, String model, m_2<e.d.a.d.d.e.b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        callback.onLoadFailed(null);
        return false;
    }
}
