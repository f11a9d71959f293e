/*
 * Shows question-detail images with Picasso as 200x200 center-cropped bitmaps with a grey
 * placeholder. On a click it has QuestionDetailActivity fill in the on-screen bounds. It then
 * opens ImageDetailActivity at the clicked index with a dot indicator.
 */
package com.landemex.android.AskPage.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.landemex.android.R;
import com.landemex.android.SubmitPage.ImageDetailActivity;
import com.landemex.android.Utils.ItemModels.ImageViewInfo;
import com.landemex.android.Utils.MyNineGridImageView.MyNineGridImageView;
import com.landemex.android.Utils.MyNineGridImageView.NineGridAdapter;
import com.previewlibrary.GPreviewBuilder;

import com.squareup.picasso.Picasso;

import java.util.List;

class QuestionImageAdapter extends NineGridAdapter<ImageViewInfo> {
    final QuestionDetailActivity activity;
    /**
     * The adapter keeps its own grid because fillImageRects reads that grid's child views.
     */
    final MyNineGridImageView imageGrid;
    QuestionImageAdapter(QuestionDetailActivity quesAskActivity, MyNineGridImageView imageGrid){
        this.activity = quesAskActivity;
        this.imageGrid = imageGrid;
    }

    @Override
    protected void loadImage(Context context, ImageView imageView, ImageViewInfo imageInfo) {
        Picasso.with(context)
                .load(imageInfo.getUrl())
                .placeholder(R.color.colorLightGrey)
                .resize(200,200)
                .centerCrop()
                .config(Bitmap.Config.RGB_565)
                .into(imageView);
    }

    @Override
    protected void onItemClick(Context context, ImageView imageView, int index, List<ImageViewInfo> imageInfoString) {
        activity.fillImageRects(imageGrid, imageInfoString);
        // The cast requires the grid to be hosted by an Activity context.
        GPreviewBuilder.from((Activity) context)
                .to(ImageDetailActivity.class)
                .setData(imageInfoString)
                .setCurrentIndex(index)
                .setSingleFling(true)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();
    }
}
