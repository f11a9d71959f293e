/*
 * Loads and previews pictures the same way as HotPicGridAdapter. bindOriginItem uses it for
 * hotType "1" items, whose picture list excludes weibo links.
 */
package app.home.adapter;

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

class HotPicPreviewAdapter extends NineGridAdapter<ImageViewInfo> {
    final HotAdapter.HotViewHolder holder;
    final HotAdapter owner;

    HotPicPreviewAdapter(HotAdapter owner, HotAdapter.HotViewHolder holder) {
        super();
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    protected void loadImage(Context context, ImageView imageView, ImageViewInfo imageViewInfo) {
        // Thumbnails are cropped to 200 by 200 in RGB_565, half the memory of a full-colour bitmap
        // of that size.
        Picasso.with(context).load(imageViewInfo.getUrl())
                .placeholder(R.color.colorLightGrey)
                .resize(200, 200)
                .centerCrop()
                .config(Bitmap.Config.RGB_565)
                .into(imageView);
    }

    @Override
    protected void onItemClick(Context context, ImageView imageView, int index, List<ImageViewInfo> list) {
        // Bounds are set before the preview starts. The preview receives every entry of picInfos,
        // even beyond the three the grid shows, so index 2 opens the third of possibly five
        // pictures.
        holder.fillPicRects(list, holder);
        GPreviewBuilder.from((Activity) context)
                .to(ImageDetailActivity.class)
                .setData(holder.picInfos)
                .setCurrentIndex(index)
                .setSingleFling(true)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();
    }
}
