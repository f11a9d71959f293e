/*
 * Binds image thumbnails into a nine-grid for a HotHistoryAdapter row and opens a full-screen
 * preview on tap. Each cell gets a 200 by 200 center-cropped Picasso load in RGB_565 with a light
 * grey placeholder. A tap hands the grid's list and the row holder to owner.fillImageInfo, then
 * starts ImageDetailActivity over that same list at the tapped index, with dot indicators, single
 * fling and dragging off.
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

class NineGridPreviewHandler extends NineGridAdapter<ImageViewInfo> {

    final HotHistoryAdapter.HotHistoryViewHolder holder;
    final HotHistoryAdapter owner;

    NineGridPreviewHandler(HotHistoryAdapter owner, HotHistoryAdapter.HotHistoryViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    protected void loadImage(Context context, ImageView imageView, ImageViewInfo imageInfo) {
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
        // Runs before the preview is built, so anything fillImageInfo writes into list is in place
        // when the list goes to setData.
        owner.fillImageInfo(list, holder);

        // The cast needs context to be an Activity. The list previewed is the one passed in, so
        // index lines up with the tapped cell.
        GPreviewBuilder.from((Activity) context)
                .to(ImageDetailActivity.class)
                .setData(list)
                .setCurrentIndex(index)
                .setSingleFling(true)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();
    }
}
