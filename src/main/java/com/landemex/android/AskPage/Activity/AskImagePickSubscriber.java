/*
 * Handles a multiple-image pick result from the RxGalleryFinal bus. It appends each picked file to
 * the owning AskActivity's images list, adds an add-more placeholder tile while fewer than three
 * entries exist, and pushes the list to the activity's image grid.
 */
package com.landemex.android.AskPage.Activity;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;

import com.landemex.android.Utils.ItemModels.ImageViewInfo;

import java.util.List;

class AskImagePickSubscriber extends RxBusResultDisposable<cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent> {
    final AskActivity activity;

    AskImagePickSubscriber(AskActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onEvent(cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent eImageMultipleResultEvent) throws Exception {
        List<MediaBean> result = eImageMultipleResultEvent.getResult();
        // An empty pick leaves both the list and the grid untouched.
        if (result.isEmpty()) return;
        for (MediaBean mediaBean : result) {
            ImageViewInfo photo = new ImageViewInfo("file://" + mediaBean.getOriginalPath());
            activity.images.add(photo);
        }
        // Placeholder tile for adding more images while below the limit
        if (activity.images.size() < 3) {
            ImageViewInfo add = new ImageViewInfo("R.drawable.hot_add");
            activity.images.add(add);
        }
        activity.imageGrid.setImagesData(activity.images);
    }
}
