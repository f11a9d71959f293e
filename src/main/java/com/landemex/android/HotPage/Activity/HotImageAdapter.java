/*
 * Feeds hotspot images to HotOriginActivity's nine-grid view, loading each cell with Picasso and
 * opening a full-screen preview on tap.
 */
package com.landemex.android.HotPage.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.landemex.android.R;
import com.landemex.android.SubmitPage.ImageDetailActivity;
import com.landemex.android.Utils.ItemModels.ImageViewInfo;
import com.landemex.android.Utils.MyNineGridImageView.NineGridAdapter;
import com.previewlibrary.GPreviewBuilder;

import com.squareup.picasso.Picasso;

import java.util.List;

class HotImageAdapter extends NineGridAdapter<ImageViewInfo> {

    final HotOriginActivity activity;

    HotImageAdapter(HotOriginActivity hotDetailActivity) {
        super();
        this.activity = hotDetailActivity;
    }

    @Override
    protected void loadImage(Context context, ImageView imageView, ImageViewInfo url) {
        // Each cell is decoded as a 200x200 centre crop in RGB_565, which uses two bytes per pixel
        // instead of four. A grey placeholder shows until the image arrives.
        Picasso.with(activity).load(url.getUrl()).placeholder(R.color.colorLightGrey).resize(200, 200).centerCrop().config(Bitmap.Config.RGB_565).into(imageView);
    }

    @Override
    protected void onItemClick(Context context, ImageView imageView, int index, List<ImageViewInfo> list) {
        // Bounds must be written into the list before the preview starts, so each item carries its
        // thumbnail's screen position. The preview opens at the tapped index.
        activity.computeImageRects(list);
        GPreviewBuilder.from(activity).to(ImageDetailActivity.class).setData(list).setCurrentIndex(index).setSingleFling(true).setDrag(false).setType(GPreviewBuilder.IndicatorType.Dot).start();
    }
}
