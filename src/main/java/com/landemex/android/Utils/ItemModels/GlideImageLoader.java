package com.landemex.android.Utils.ItemModels;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.landemex.android.R;

import com.bumptech.glide.Glide;

/**
 * 实现图片加载
 */

public class GlideImageLoader implements com.previewlibrary.loader.IZoomMediaLoader {

    /**
     * Each call builds a fresh GifRequestListener, so callbacks are never shared between loads;
     * displayImage does the same with BitmapRequestListener.
     */
    @Override
    public void displayGifImage(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull com.previewlibrary.loader.MySimpleTarget callback) {
        Glide.with(fragment).load(url).asGif()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                .error(R.color.colorLightGrey)
                .dontAnimate()
                .listener(new GifRequestListener(this, callback))
                .into(imageView);
    }


    @Override
    public void displayImage(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull final com.previewlibrary.loader.MySimpleTarget callback) {
        Glide.with(fragment).load(url).asBitmap()
                .error(R.color.colorLightGrey)
                .listener(new BitmapRequestListener(this, callback))
                .into(imageView);
    }

    /**
     * The Fragment overload stops that fragment's requests; the Context overload clears Glide's
     * memory cache.
     */
    @Override
    public void onStop(@NonNull Fragment fragment) {
        Glide.with(fragment).onStop();
    }


    @Override
    public void clearMemory(@NonNull Context context) {
        Glide.get(context).clearMemory();
    }
}
