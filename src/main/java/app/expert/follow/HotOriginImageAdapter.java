/*
 * Nine-grid adapter for the images of type-0 hotspots, behaving the same way as HotImageAdapter.
 * It loads each thumbnail and, on a tap, opens the full-screen preview at the tapped index. The
 * owner and holder references let fillImageInfo measure this row's grid children before the
 * preview starts.
 */
package app.expert.follow;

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

class HotOriginImageAdapter extends NineGridAdapter<ImageViewInfo> {

    final ExpertHotAdapter owner;
    final ExpertHotAdapter.HotViewHolder holder;

    HotOriginImageAdapter(ExpertHotAdapter owner, ExpertHotAdapter.HotViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    protected void loadImage(Context context, ImageView imageView, ImageViewInfo imageViewInfo) {
        // Each thumbnail is resized to 200x200 and center-cropped, and RGB_565 halves the memory
        // per pixel compared with ARGB_8888.
        Picasso.with(context)
                .load(imageViewInfo.getUrl())
                .placeholder(R.color.colorLightGrey)
                .resize(200, 200)
                .centerCrop()
                .config(Bitmap.Config.RGB_565)
                .into(imageView);
    }

    @Override
    protected void onItemClick(Context context, ImageView imageView, int index, List<ImageViewInfo> list) {
        // Fills the screen bounds before the preview is built so it can use them when it starts.
        // The cast to Activity needs the grid's context to be an activity.
        owner.fillImageInfo(list, holder);
        GPreviewBuilder.from((Activity) context)
                .to(ImageDetailActivity.class) // 启动的 Activity
                .setData(holder.images)// 数据源
                .setCurrentIndex(index) // 图片下标
                .setSingleFling(true)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)// 指示器样式
                .start();
    }
}
