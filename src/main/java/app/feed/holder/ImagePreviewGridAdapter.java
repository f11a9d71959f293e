/*
 * Nine-grid adapter for a HotNewsHolder: it loads each cell's thumbnail with Picasso and, on a
 * tap, opens the full-screen preview with the host's imageInfos.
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

class ImagePreviewGridAdapter extends NineGridAdapter<ImageViewInfo> {


    ImagePreviewGridAdapter(HotNewsHolder holder) {
        host = holder;
    }

    final HotNewsHolder host;

    @Override
    protected void loadImage(Context context, ImageView imageView, ImageViewInfo info) {
        // Decoded at 200 by 200 pixels, center-cropped, in RGB_565, which uses two bytes per pixel
        // instead of four.
        Picasso.with(context).load(info.getUrl()).placeholder(R.color.colorLightGrey)
                .resize(200, 200)
                .centerCrop().config(Bitmap.Config.RGB_565).into(imageView);
    }

    @Override
    protected void onItemClick(Context context, ImageView imageView, int index, List<ImageViewInfo> list) {

        // Runs before the builder reads host.imageInfos, so whatever it changes there reaches the
        // preview.
        host.updateImageRects(list);
        // The cast needs the grid's context to be an Activity; the preview starts at the tapped
        // index with dot indicators, single fling and dragging off.
        GPreviewBuilder.from(((Activity) context)).to(ImageDetailActivity.class).setData(host.imageInfos).setCurrentIndex(index).setSingleFling(true).setDrag(false).setType(GPreviewBuilder.IndicatorType.Dot).start();


    }

}
