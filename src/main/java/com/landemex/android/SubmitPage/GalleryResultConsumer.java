package com.landemex.android.SubmitPage;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;

import com.landemex.android.Utils.ItemModels.ImageViewInfo;

import java.util.List;

class GalleryResultConsumer extends RxBusResultDisposable<cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent> {
    final SubmitHotActivity activity;

    GalleryResultConsumer(SubmitHotActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onEvent(cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
        List<MediaBean> list = imageMultipleResultEvent.getResult();
        // An empty pick returns at once, leaving the list and grid untouched.
        if (list.isEmpty()) {
            return;
        }
        for (MediaBean mediaBean : list) {
            activity.selectedImages.add(new ImageViewInfo("file://" + mediaBean.getOriginalPath()));
        }
        // Append the "add image" placeholder while there is room left
        if (activity.selectedImages.size() < 9) {
            // With 8 entries the placeholder becomes the ninth tile; at 9 or more, none is added.
            activity.selectedImages.add(new ImageViewInfo("R.drawable.hot_add"));
        }
        activity.imageGrid.setImagesData(activity.selectedImages);
    }
}
