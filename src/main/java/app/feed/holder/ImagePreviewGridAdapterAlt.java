/*
 * Shows a HotNewsHolder image grid: each cell gets a Picasso thumbnail, and a tap opens
 * ImageDetailActivity through GPreviewBuilder with the host's image list, behaving the same as
 * ImagePreviewGridAdapter.
 */
package app.feed.holder;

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

class ImagePreviewGridAdapterAlt extends NineGridAdapter<ImageViewInfo> {


    ImagePreviewGridAdapterAlt(HotNewsHolder holder) {
        host = holder;
    }

    final HotNewsHolder host;

    @Override
    protected void loadImage(Context context, ImageView imageView, ImageViewInfo info) {
        // Thumbnails are scaled to 200 by 200 and center-cropped; RGB_565 drops the alpha channel
        // to halve bitmap memory, and the grey color shows until loading ends.
        Picasso.with(context).load(info.getUrl()).placeholder(R.color.colorLightGrey)
                .resize(200, 200)
                .centerCrop().config(Bitmap.Config.RGB_565).into(imageView);
    }

    @Override
    protected void onItemClick(Context context, ImageView imageView, int index, List<ImageViewInfo> list) {

        // The host is updated from the tapped list before its imageInfos is read on the next line.
        host.updateImageRects(list);
        // The context must be an Activity for the cast; the tapped index becomes the first page
        // shown.
        GPreviewBuilder.from((Activity) context).to(ImageDetailActivity.class).setData(host.imageInfos).setCurrentIndex(index).setSingleFling(true).setDrag(false).setType(GPreviewBuilder.IndicatorType.Dot).start();


    }

}
