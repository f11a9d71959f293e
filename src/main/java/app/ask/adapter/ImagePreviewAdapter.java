/*
 * Feeds the picture grid inside one question row of UserAskAdapter, the same way the answer list's
 * grid adapter works. Picasso loads each cell as a 200×200 centre-cropped RGB_565 thumbnail on a
 * grey placeholder. A tap asks the row holder to record each thumbnail's screen bounds, then
 * launches ImageDetailActivity at the tapped position. The preview reads its data from the
 * holder's imageInfos list, not from the list passed to onItemClick.
 */
package app.ask.adapter;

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

class ImagePreviewAdapter extends NineGridAdapter<ImageViewInfo> {
    final UserAskAdapter owner;
    final UserAskAdapter.UserAskViewHolder holder;

    ImagePreviewAdapter(UserAskAdapter owner, UserAskAdapter.UserAskViewHolder holder){
        this.owner = owner;
        this.holder = holder;
    }
    @Override
    protected void loadImage(Context context, ImageView imageView, ImageViewInfo data) {
        Picasso.with(context)
                .load(data.getUrl())
                .placeholder(R.color.colorLightGrey)
                .resize(200,200)
                .centerCrop()
                .config(Bitmap.Config.RGB_565)
                .into(imageView);
    }

    @Override
    protected void onItemClick(Context context, ImageView imageView, int pos, List<ImageViewInfo> list) {
        holder.prepareImages(list);
        // Casting context to Activity requires the grid to be hosted in an Activity context.
        GPreviewBuilder.from((Activity) context)
                .to(ImageDetailActivity.class)
                .setData(holder.imageInfos)
                .setCurrentIndex(pos)
                .setSingleFling(true)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();
    }
}
