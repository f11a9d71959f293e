/*
 * Loads and opens the images of a nine-grid in a HotHistoryAdapter row. Each cell gets a
 * center-cropped 200 by 200 thumbnail. A tap first calls owner.fillImageInfo with the grid's list
 * and the row holder, then opens ImageDetailActivity at the tapped index with dot indicators and
 * dragging off.
 */
package app.expert.list;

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

class NineGridCourseHandler extends NineGridAdapter<ImageViewInfo> {

    final HotHistoryAdapter owner;
    final HotHistoryAdapter.HotHistoryViewHolder holder;

    NineGridCourseHandler(HotHistoryAdapter owner, HotHistoryAdapter.HotHistoryViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    protected void loadImage(Context context, ImageView imageView, ImageViewInfo imageInfo) {
        // RGB_565 stores 2 bytes per pixel instead of 4, so each 200 by 200 thumbnail takes 80,000
        // bytes.
        Picasso.with(context)
                .load(imageInfo.getUrl())
                .placeholder(R.color.colorLightGrey)
                .resize(200, 200)
                .centerCrop()
                .config(Bitmap.Config.RGB_565)
                .into(imageView);
    }

    @Override
    protected void onItemClick(Context context, ImageView imageView, int index, List<ImageViewInfo> list) {
        owner.fillImageInfo(list, holder);
        // The preview shows holder.imageList, not the list passed in, so index must point at the
        // tapped image within holder.imageList. The cast needs context to be an Activity.
        GPreviewBuilder.from((Activity) context)
                .to(ImageDetailActivity.class)
                .setData(holder.imageList)
                .setCurrentIndex(index)
                .setSingleFling(true)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();
    }
}
