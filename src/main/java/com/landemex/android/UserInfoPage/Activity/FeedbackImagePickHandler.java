package com.landemex.android.UserInfoPage.Activity;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;

import com.landemex.android.Utils.ItemModels.ImageViewInfo;

import java.util.List;

class FeedbackImagePickHandler extends RxBusResultDisposable<cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent> {
    final UserFeedbackActivity activity;

    FeedbackImagePickHandler(UserFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onEvent(cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent galleryResult) throws Exception {
        List<MediaBean> result = galleryResult.getResult();
        if (result.isEmpty()) {
            return;
        }
        for (MediaBean mediaBean : result) {
            activity.imageList.add(new ImageViewInfo("file://" + mediaBean.getOriginalPath()));
        }
        // For example, picking one image into an empty list gives size 1, so the add entry follows
        // it and the list ends with 2 entries.
        if (activity.imageList.size() < 3) {
            activity.imageList.add(new ImageViewInfo("R.drawable.hot_add"));
        }
        activity.nineGrid.setImagesData(activity.imageList);
    }
}
