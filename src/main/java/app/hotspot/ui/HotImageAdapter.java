/*
 * Supplies images and click handling for the nine-picture grid of one hotspot row. loadImage
 * fetches each URL with Picasso as a 200x200 center-cropped thumbnail. A tap first has the owning
 * HotspotAdapter record each cell's screen bounds for this row's holder. It then opens
 * ImageDetailActivity through GPreviewBuilder at the tapped index.
 */
package app.hotspot.ui;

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

class HotImageAdapter extends NineGridAdapter<ImageViewInfo> {

    /**
     * Owner and holder are kept so a click measures the cells of this exact row.
     */
    final HotspotAdapter owner;
    final HotspotAdapter.HotspotViewHolder holder;

    HotImageAdapter(HotspotAdapter owner, HotspotAdapter.HotspotViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    protected void loadImage(Context context, ImageView imageView, ImageViewInfo imageViewInfo) {
        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha; the grey colour shows until
        // the image arrives.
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
        owner.collectImageRects(list, holder);
        // context must be an Activity or this cast throws ClassCastException; the bounds recorded
        // just above travel with the list.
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
