/*
 * Feeds the picture grid inside one answer row. Picasso loads each cell as a 200×200
 * centre-cropped RGB_565 thumbnail over a light grey placeholder. Tapping a cell first has the
 * row's holder stamp every thumbnail's on-screen bounds. It then opens ImageDetailActivity at the
 * tapped index, with dot indicators, single fling and no drag. The holder supplies both the bounds
 * step and the list handed to the preview, so each instance is tied to the row it was built for.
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

class AnswerImageAdapter extends NineGridAdapter<ImageViewInfo> {
    final UserAnswerAdapter owner;
    final UserAnswerAdapter.UserAnswerHolder holder;

    AnswerImageAdapter(UserAnswerAdapter owner, UserAnswerAdapter.UserAnswerHolder holder){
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
            // The context is cast to Activity, so this grid must sit in a view whose context is an
            // Activity or the tap throws.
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
