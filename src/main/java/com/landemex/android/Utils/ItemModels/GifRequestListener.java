package com.landemex.android.Utils.ItemModels;

import e.d.a.g.b.m_2;

/**
 * Made per load in GlideImageLoader's first a method; both overloads return false and neither
 * passes its argument on to callback.
 */
class GifRequestListener implements e.d.a.g.f_2<String, e.d.a.d.d.e.b_2> {
    final GlideImageLoader owner;
    final com.previewlibrary.a.b_2 callback;
    GifRequestListener(GlideImageLoader owner, com.previewlibrary.a.b_2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public boolean a(Exception e, String model, m_2<e.d.a.d.d.e.b_2> target, boolean isFirstResource) {
        callback.a();
        return false;
    }

    @Override
    public boolean a(e.d.a.d.d.e.b_2 resource, String model, m_2<e.d.a.d.d.e.b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        callback.a(null);
        return false;
    }
}
