/*
 * Draws and handles taps on SubmitHotActivity's nine-image grid, whose last entry may be a
 * placeholder with the marker URL "R.drawable.hot_add". loadImage draws that marker from the
 * drawable resource and loads photos through Glide. Tapping the placeholder opens the photo
 * chooser, tapping a photo opens a full-screen preview, and long-pressing a photo asks before
 * removing it from activity.selectedImages.
 */
package com.landemex.android.SubmitPage;

import android.content.Context;
import android.widget.ImageView;

import com.landemex.android.R;
import com.landemex.android.Utils.ItemModels.ImageViewInfo;
import com.landemex.android.Utils.MyNineGridImageView.NineGridAdapter;
import com.previewlibrary.GPreviewBuilder;

import com.bumptech.glide.Glide;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

import java.util.List;

class HotImageGridAdapter extends NineGridAdapter<ImageViewInfo> {
    final SubmitHotActivity activity;

    HotImageGridAdapter(SubmitHotActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void loadImage(Context context, ImageView imageView, ImageViewInfo imageViewInfo) {
        // Matches the marker with contains here, while the click handlers use equals; photos load
        // at the view's current size, center-cropped, over a gray placeholder.
        if (imageViewInfo.getUrl().contains("R.drawable.hot_add")) {
            Glide.with(activity)
                    .load(R.drawable.hot_add)
                    .into(imageView);
        } else {

            Glide.with(activity)
                    .load(imageViewInfo.getUrl())
                    .placeholder(R.color.colorMediumGray)
                    .override(imageView.getWidth(), imageView.getHeight())
                    .centerCrop()
                    .into(imageView);
        }
    }

    @Override
    protected void onItemClick(Context context, ImageView imageView, int position, List<ImageViewInfo> list) {
        // The last tile may be the "add image" placeholder
        if (list.get(list.size() - 1).getUrl().equals(("R.drawable.hot_add")) && position == list.size() - 1) {
            activity.choosePhotos();
        } else {
            ImageViewInfo addItem = null;
            // The placeholder is taken off the end before the preview so only photos are shown;
            // because it sits last, each photo keeps its position, so position still indexes the
            // tapped photo.
            if (activity.selectedImages.get(activity.selectedImages.size() - 1).getUrl().equals("R.drawable.hot_add")) {
                addItem = list.get(list.size() - 1);
                list.remove(list.size() - 1);
            }
            activity.fillImageInfo(list);
            GPreviewBuilder.from(activity)
                    .to(com.landemex.android.SubmitPage.ImageDetailActivity.class)
                    .setData(list)
                    .setCurrentIndex(position)
                    .setSingleFling(true)
                    .setDrag(false)
                    .start();
            // The placeholder is put back after start() so the grid's list keeps its add tile.
            if (addItem != null) {
                list.add(addItem);
            }
        }
    }

    @Override
    protected boolean onItemLongClick(Context context, ImageView imageView, int index, List<ImageViewInfo> list) {
        if (list.get(list.size() - 1).getUrl().equals(("R.drawable.hot_add")) && index == list.size() - 1) {
            // Returning false leaves a long press on the placeholder unconsumed.
            return false;
        } else {
            new DialogHelper.Builder(activity)
                    .setMessage("确定删除？")
                    .setPositiveButton("确定", (DialogActionListener) dialog -> {
                        activity.selectedImages.remove(index);
                        // After a delete, a list of 8 whose last entry is a photo gets the
                        // placeholder back. For example, 9 photos minus one gives 8 photos plus
                        // the tile, while 8 photos plus the tile minus one already ends in the
                        // tile and gets no duplicate.
                        if (activity.selectedImages.size() == 8 && !activity.selectedImages.get(7).getUrl().contains("R.drawable.hot_add")) {
                            activity.selectedImages.add(new ImageViewInfo("R.drawable.hot_add"));
                        }
                        activity.imageGrid.setImagesData(activity.selectedImages);
                    })
                    .setNegativeButton("取消", (DialogButtonListener) dialog -> dialog.dismiss())
                    .create()
                    .show();
            return true;
        }
    }
}
