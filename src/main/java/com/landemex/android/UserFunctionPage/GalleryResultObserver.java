package com.landemex.android.UserFunctionPage;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.e.d_2;

import com.landemex.android.Utils.ItemModels.ImageViewInfo;

import java.util.List;

class GalleryResultObserver extends d_2<cn.finalteam.rxgalleryfinal.e.a.d_2> {
    final CorrectActivity activity;

    GalleryResultObserver(CorrectActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void a(cn.finalteam.rxgalleryfinal.e.a.d_2 galleryResult) throws Exception {
        List<MediaBean> result = galleryResult.a();
        // An empty selection leaves both the list and the grid untouched.
        if (result.isEmpty()) {
            return;
        }
        for (MediaBean mediaBean : result) {
            activity.imageList.add(new ImageViewInfo("file://" + mediaBean.l()));
        }
        // The add marker is appended only while fewer than three entries exist, so a full grid of
        // three has no add button.
        if (activity.imageList.size() < 3) {
            activity.imageList.add(new ImageViewInfo("R.drawable.hot_add"));
        }
        activity.nineGridImageView.setImagesData(activity.imageList);
    }
}
