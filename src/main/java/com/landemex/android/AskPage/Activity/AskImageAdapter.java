/*
 * Runs the ask screen's image grid. The add-marker entry is drawn from a drawable and other
 * entries are loaded by URL with Glide. Tapping the marker opens the picker, tapping a real image
 * opens a preview, and a long press asks to delete. Deletions change AskActivity.images directly
 * and push it back with setImagesData.
 */
package com.landemex.android.AskPage.Activity;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.landemex.android.R;
import com.landemex.android.SubmitPage.ImageDetailActivity;
import com.landemex.android.Utils.ItemModels.ImageViewInfo;
import com.landemex.android.Utils.MyNineGridImageView.NineGridAdapter;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.previewlibrary.GPreviewBuilder;

import com.bumptech.glide.Glide;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogHelper;
import app.widget.dialog.DialogButtonListener;

import java.util.List;

class AskImageAdapter extends NineGridAdapter<ImageViewInfo> {
    final AskActivity activity;
    AskImageAdapter(AskActivity activity){
        this.activity = activity;
    }

    @Override
    protected boolean onItemLongClick(Context context, ImageView imageView, int index, List<ImageViewInfo> imageInfoString) {
        // A long press on the trailing add marker returns false and shows no dialog.
        if (imageInfoString.get(imageInfoString.size() - 1).getUrl().equals("R.drawable.hot_add") && index == imageInfoString.size() - 1){
            return false;
        }
        new DialogHelper.Builder(activity).setMessage("确定删除？").setPositiveButton("确定", (DialogActionListener) dialog -> {
            activity.images.remove(index);
            // Restores the add button after a deletion from a full grid. For example, three images
            // with no marker, minus one, leaves two images, so the marker is appended. Deleting
            // from two images plus the marker leaves one image and the marker, so nothing is
            // added.
            if (activity.images.size() == 2 && !(activity.images.get(1).getUrl().contains("R.drawable.hot_add"))){
                activity.images.add(new ImageViewInfo("R.drawable.hot_add"));
            }
            activity.imageGrid.setImagesData(activity.images);
        }).setNegativeButton("取消", (DialogButtonListener) Dialog::dismiss).create().show();
        return true;
    }

    @Override
    protected void loadImage(Context context, ImageView imageView, ImageViewInfo imageInfo) {
        // This check uses contains, while the click checks use equals on the same marker string.
        if (imageInfo.getUrl().contains("R.drawable.hot_add")){
            Glide.with(LandemexApplication.getAppContext())
                    .load(R.drawable.hot_add)
                    .into(imageView);
        }else {
            Glide.with(LandemexApplication.getAppContext())//应用全局上下文
                    .load(imageInfo.getUrl())//获取图片url
                    .placeholder(R.color.colorMediumGray)//占位图片颜色
                    .override(imageView.getWidth(), imageView.getHeight())
                    .centerCrop()
                    .into(imageView);
        }
    }

    @Override
    protected void onItemClick(Context context, ImageView imageView, int index, List<ImageViewInfo> imageInfoString) {
        // Only the last entry can act as the add button. A real image in that position previews
        // like the others.
        if (imageInfoString.get(imageInfoString.size() - 1).getUrl().equals("R.drawable.hot_add") && index == imageInfoString.size() - 1){
            activity.pickImages();
        }else {
            ImageViewInfo hotspotImageInfo = null;
            // Removes the marker from the list before the preview, so the indices and bounds cover
            // only real images.
            if (activity.images.get(activity.images.size() - 1).getUrl().equals("R.drawable.hot_add")){//是否存在加号，有则从队列中去除
                hotspotImageInfo = imageInfoString.get(imageInfoString.size() - 1);
                imageInfoString.remove(imageInfoString.size() - 1);
            }
            activity.fillImageRects(imageInfoString);
            GPreviewBuilder.from(activity)
                    .to(ImageDetailActivity.class)
                    .setData(imageInfoString)
                    .setCurrentIndex(index)
                    .setSingleFling(true)
                    .setDrag(false)
                    .start();
            // Puts the marker back after start(), so the grid data keeps its add button.
            if (hotspotImageInfo != null){
                imageInfoString.add(hotspotImageInfo);
            }
        }
    }
}
