package com.landemex.android.Utils.ItemModels;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.landemex.android.R;

import e.d.a.n_2;

/**
 * 实现图片加载
 */

public class GlideImageLoader implements com.previewlibrary.a.a_2 {

    /**
     * Each call builds a fresh GifRequestListener, so callbacks are never shared between loads; b
     * does the same with BitmapRequestListener.
     */
    @Override
    public void a(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull com.previewlibrary.a.b_2 callback) {
        n_2.a(fragment).a(url).j()
                .a(e.d.a.d.b.c_2.SOURCE)
                .c(R.color.colorLightGrey)
                .f()
                .a(new GifRequestListener(this, callback))
                .a(imageView);
    }


    @Override
    public void b(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull final com.previewlibrary.a.b_2 callback) {
        n_2.a(fragment).a(url).i()
                .c(R.color.colorLightGrey)
                .a(new BitmapRequestListener(this, callback))
                .a(imageView);
    }

    /**
     * The Fragment and Context overloads make the same b() call, differing only in the scope
     * passed to n_2.a.
     */
    @Override
    public void a(@NonNull Fragment fragment) {
        n_2.a(fragment).b();
    }


    @Override
    public void a(@NonNull Context context) {
        n_2.a(context).b();
    }
}
