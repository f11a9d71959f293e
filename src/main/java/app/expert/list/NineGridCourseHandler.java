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

import app.picture.loader.PictureLoader;

import java.util.List;

/**
 * Loads thumbnails like NineGridPreviewHandler. On a tap, the preview shows the holder's imageList
 * instead of the clicked grid's list.
 */
class NineGridCourseHandler extends NineGridAdapter<ImageViewInfo> {

    final HotHistoryAdapter owner;
    final HotHistoryAdapter.HotHistoryViewHolder holder;

    NineGridCourseHandler(HotHistoryAdapter owner, HotHistoryAdapter.HotHistoryViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    protected void loadImage(Context context, ImageView imageView, ImageViewInfo imageInfo) {
        PictureLoader.a(context)
                .b(imageInfo.getUrl())
                .b(R.color.colorLightGrey)
                .a(200, 200)
                .a()
                .a(Bitmap.Config.RGB_565)
                .a(imageView);
    }

    @Override
    protected void onItemClick(Context context, ImageView imageView, int index, List<ImageViewInfo> list) {
        // Bounds are computed on the clicked list. index is passed unchanged as the start position
        // in holder.imageList.
        owner.computeBounds(list, holder);
        // The cast requires the grid's context to be an Activity.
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
