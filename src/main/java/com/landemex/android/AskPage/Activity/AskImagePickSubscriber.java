package com.landemex.android.AskPage.Activity;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.e.d_2;

import com.landemex.android.Utils.ItemModels.ImageViewInfo;

import java.util.List;

/**
 * Adds images picked in the gallery to the ask page's image grid.
 */
class AskImagePickSubscriber extends d_2<cn.finalteam.rxgalleryfinal.e.a.d_2> {
    final AskActivity activity;

    AskImagePickSubscriber(AskActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void a(cn.finalteam.rxgalleryfinal.e.a.d_2 eImageMultipleResultEvent) throws Exception {
        List<MediaBean> result = eImageMultipleResultEvent.a();
        // An empty pick leaves the list and the grid untouched.
        if (result.isEmpty()) return;
        for (MediaBean mediaBean : result) {
            ImageViewInfo photo = new ImageViewInfo("file://" + mediaBean.l());
            // New picks are appended after any entries already in the list.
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
