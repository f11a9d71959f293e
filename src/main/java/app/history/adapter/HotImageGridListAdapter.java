/*
 * Grid adapter for image posts. It loads thumbnails the same way as HotImageGridAdapter, but the
 * preview gets the holder's full image list.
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
 * 历史记录页面热点图片适配器
 */
class HotImageGridListAdapter extends NineGridAdapter<ImageViewInfo> {
    final HotHistoryAdapter hotHistoryAdapter;
    final HotHistoryAdapter.HotHistoryViewHolder holder;

    HotImageGridListAdapter(HotHistoryAdapter hotHistoryAdapter, HotHistoryAdapter.HotHistoryViewHolder holder) {
        this.hotHistoryAdapter = hotHistoryAdapter;
        this.holder = holder;
    }

    @Override
    protected void loadImage(Context context, ImageView imageView, ImageViewInfo ivInfo) {
        Picasso.with(context).load(ivInfo.getUrl()).placeholder(R.color.colorLightGrey).resize(200, 200).centerCrop().config(Bitmap.Config.RGB_565).into(imageView);
    }

    @Override
    protected void onItemClick(Context context, ImageView imageView, int index, List<ImageViewInfo> list) {
        // This list is what the grid shows, at most three entries, so only those receive bounds;
        // they are the same objects as the first entries of holder.imageInfos.
        hotHistoryAdapter.collectImageRects(list, holder);
        // The preview pages through every image in holder.imageInfos, including any past the three
        // shown. The tapped index still lines up because the shown entries start at index 0.
        GPreviewBuilder.from((Activity) context).to(ImageDetailActivity.class).setData(holder.imageInfos).setCurrentIndex(index).setSingleFling(true).setDrag(false).setType(GPreviewBuilder.IndicatorType.Dot).start();
    }
}
