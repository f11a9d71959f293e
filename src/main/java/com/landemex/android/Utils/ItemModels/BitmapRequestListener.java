package com.landemex.android.Utils.ItemModels;

import android.graphics.Bitmap;

import e.d.a.g.b.m_2;

/**
 * Made per load in GlideImageLoader.displayImage; both overloads return false, and neither forwards e or
 * resource to callback.
 */
class BitmapRequestListener implements e.d.a.g.f_2<String, Bitmap> {
    final GlideImageLoader owner;
    final com.previewlibrary.loader.MySimpleTarget callback;
    BitmapRequestListener(GlideImageLoader owner, com.previewlibrary.loader.MySimpleTarget callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public boolean a(Exception e, String model, m_2<Bitmap> target, boolean isFirstResource) {
        callback.onLoadFailed(null);
        return false;
    }

    @Override
    public boolean a(Bitmap resource, String model, m_2<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        callback.onResourceReady();
        return false;
    }
}
