/*
 * Feeds the nine-grid image view of a HotViewHolder. loadImage draws each cell with Picasso, and a
 * tap on a cell hands the whole image list to a full-screen preview opened at the tapped index.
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

import java.util.List;

class HotImageAdapter extends NineGridAdapter<ImageViewInfo> {
    final HotViewHolder holder;

    HotImageAdapter(HotViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    protected void loadImage(Context context, ImageView imageView, ImageViewInfo o) {
        // Uses the holder's item view context rather than the one passed in. Each cell is cropped
        // to 200x200 and decoded as RGB_565, which takes 2 bytes per pixel instead of 4.
        com.squareup.picasso.Picasso.with(holder.itemView.getContext())
                .load(o.getUrl())
                .placeholder(R.color.colorLightGrey)
                .error(R.drawable.im_pub_no_image)
                .resize(200, 200)
                .centerCrop()
                .config(Bitmap.Config.RGB_565)
                .into(imageView);
    }

    @Override
    protected void onItemClick(Context context, ImageView imageView, int index, List<ImageViewInfo> list) {
        // Called before the preview is built, so whatever holder.setImageRects sets on the entries
        // is in place when setData passes them on.
        holder.setImageRects(list);

        // The cast needs the item view's context to be an Activity.
        GPreviewBuilder.from((Activity) holder.itemView.getContext())
                .to(ImageDetailActivity.class)
                .setData(list)
                .setCurrentIndex(index)
                .setSingleFling(true)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();
    }
}
