package com.landemex.android.Utils.ItemModels;

import android.content.Context;
import android.support.annotation.F;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.landemex.android.R;

import e.d.a.n_2;

/**
 * 实现图片加载
 */

public class GlideImageLoader implements com.previewlibrary.loader.IZoomMediaLoader {

    /**
     * Each call builds a fresh GifRequestListener, so callbacks are never shared between loads;
     * displayImage does the same with BitmapRequestListener.
     */
    @Override
    public void displayGifImage(@F Fragment fragment, @F String url, ImageView imageView, @F com.previewlibrary.loader.MySimpleTarget callback) {
        n_2.a(fragment).a(url).j()
                .a(e.d.a.d.b.c_2.SOURCE)
                .c(R.color.colorLightGrey)
                .f()
                .a(new GifRequestListener(this, callback))
                .a(imageView);
    }


    @Override
    public void displayImage(@F Fragment fragment, @F String url, ImageView imageView, @F final com.previewlibrary.loader.MySimpleTarget callback) {
        n_2.a(fragment).a(url).i()
                .c(R.color.colorLightGrey)
                .a(new BitmapRequestListener(this, callback))
                .a(imageView);
    }

    /**
     * onStop and clearMemory make the same b() call, differing only in the scope
     * passed to n_2.a.
     */
    @Override
    public void onStop(@F Fragment fragment) {
        n_2.a(fragment).b();
    }


    @Override
    public void clearMemory(@F Context context) {
        n_2.a(context).b();
    }
}
