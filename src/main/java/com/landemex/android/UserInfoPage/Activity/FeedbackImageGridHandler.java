/*
 * Adapts the feedback screen's image list to the nine-grid view. Each entry is loaded with Glide.
 * Tapping the trailing add entry asks the screen to pick images, tapping a real image opens a
 * full-screen preview, and a long press offers to delete that image. Deletion changes the
 * activity's imageList and pushes it back to nineGrid.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.content.Context;
import android.widget.ImageView;

import com.landemex.android.R;
import com.landemex.android.SubmitPage.ImageDetailActivity;
import com.landemex.android.Utils.ItemModels.ImageViewInfo;
import com.landemex.android.Utils.MyNineGridImageView.NineGridAdapter;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.previewlibrary.GPreviewBuilder;

import com.bumptech.glide.Glide;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;

import java.util.List;

/**
 * Grid adapter for the feedback images. A trailing item whose URL is "R.drawable.hot_add" is the
 * add button, not a real image.
 */
class FeedbackImageGridHandler extends NineGridAdapter<ImageViewInfo> {
    final UserFeedbackActivity activity;

    FeedbackImageGridHandler(UserFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void loadImage(Context context, ImageView imageView, ImageViewInfo data) {
        // The add entry is drawn from the app's drawable resource instead of being loaded as a
        // URL.
        if (data.getUrl().contains("R.drawable.hot_add")) {
            Glide.with(LandemexApplication.getAppContext())
                    .load(Integer.valueOf(R.drawable.hot_add))
                    .into(imageView);
        } else {
            // Real images show a grey placeholder while loading and are requested at the image
            // view's current size, centre-cropped.
            Glide.with(LandemexApplication.getAppContext())
                    .load(data.getUrl())
                    .placeholder(R.color.colorMediumGray)
                    .override(imageView.getWidth(),imageView.getHeight())
                    .centerCrop()
                    .into(imageView);
        }
    }

    @Override
    protected void onItemClick(Context context, ImageView imageView, int index, List<ImageViewInfo> list) {
        // Only the last entry can be the add entry, so the picker opens only when the last entry
        // carries that marker and it is the one tapped.
        if (list.get(list.size() - 1).getUrl().equals("R.drawable.hot_add")
                && index == list.size() - 1) {
            activity.pickImages();
        } else {
            ImageViewInfo info = null;
            // The add entry is removed before the preview so the preview and collectImageRects see
            // only real images, with indices that match the grid.
            if (activity.imageList.get(activity.imageList.size() - 1)
                    .getUrl().equals("R.drawable.hot_add")) {
                info = list.get(list.size() - 1);
                list.remove(list.size() - 1);
            }
            activity.collectImageRects(list);
            GPreviewBuilder.from(activity)
                    .to(ImageDetailActivity.class)
                    .setData(list)
                    .setCurrentIndex(index)
                    .setSingleFling(true)
                    .setDrag(false)
                    .start();
            // Put back after the preview has been started, so the grid keeps its add button.
            if (info != null) {
                list.add(info);
            }
        }
    }

    @Override
    protected boolean onItemLongClick(Context context, ImageView imageView, int index, List<ImageViewInfo> list) {
        // A long press on the add entry returns false and shows no dialog.
        if (list.get(list.size() - 1).getUrl().equals("R.drawable.hot_add")
                && index == list.size() - 1) {
            return false;
        }
        new DialogHelper.Builder(activity)
                .setMessage("确定删除？")
                .setPositiveButton("确定", (DialogActionListener) (dialog) -> {
                    // Removes by the index captured when the long press happened.
                    activity.imageList.remove(index);
                    // When two entries remain and the second is a real image, an add entry is
                    // appended; for example deleting one of three real images leaves two and
                    // brings the button back.
                    if (activity.imageList.size() == 2
                            && !activity.imageList.get(1).getUrl().contains("R.drawable.hot_add")) {
                        activity.imageList.add(new ImageViewInfo("R.drawable.hot_add"));
                    }
                    activity.nineGrid.setImagesData(activity.imageList);
                })
                .setNegativeButton("取消", (DialogButtonListener) (dialog) -> {
                    dialog.dismiss();
                })
                .create().show();
        return true;
    }
}
