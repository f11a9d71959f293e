/*
 * Grid adapter for original-post images. It loads each thumbnail with Picasso, and when one is
 * tapped it records every thumbnail's screen bounds through the owning HotHistoryAdapter, then
 * opens ImageDetailActivity at the tapped index.
 */
package app.history.adapter;

import android.app.Activity;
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

/**
 * 热点图片适配器
 */
class HotImageGridAdapter extends NineGridAdapter<ImageViewInfo> {
    final HotHistoryAdapter hotHistoryAdapter;
    final HotHistoryAdapter.HotHistoryViewHolder holder;

    HotImageGridAdapter(HotHistoryAdapter hotHistoryAdapter, HotHistoryAdapter.HotHistoryViewHolder holder) {
        this.hotHistoryAdapter = hotHistoryAdapter;
        this.holder = holder;
    }

    @Override
    protected void loadImage(Context context, ImageView imageView, ImageViewInfo ivInfo) {
        // Decoded at 200 by 200 pixels in RGB_565, two bytes per pixel instead of four for
        // ARGB_8888.
        Picasso.with(context).load(ivInfo.getUrl()).placeholder(R.color.colorLightGrey).resize(200, 200).centerCrop().config(Bitmap.Config.RGB_565).into(imageView);
    }

    @Override
    protected void onItemClick(Context context, ImageView imageView, int index, List<ImageViewInfo> list) {
        // Bounds are written into the same list the preview receives, so the viewer knows where
        // each thumbnail sits on screen.
        hotHistoryAdapter.collectImageRects(list, holder);
        // The grid's context is cast to Activity, so a grid hosted in any other context throws
        // ClassCastException here.
        GPreviewBuilder.from((Activity) context).to(ImageDetailActivity.class).setData(list).setCurrentIndex(index).setSingleFling(true).setDrag(false).setType(GPreviewBuilder.IndicatorType.Dot).start();
    }
}
