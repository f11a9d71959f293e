/*
 * Gallery result subscriber that keeps a reference to the upload screen for the work-card pick;
 * its onEvent takes no action on the result event.
 */
package com.landemex.android.SubmitPage;

import cn.finalteam.rxgalleryfinal.rxbus.event.BaseResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;

class WorkCardPickSubscriber extends RxBusResultDisposable<BaseResultEvent> {

    final UploadIDActivity activity;

    WorkCardPickSubscriber(UploadIDActivity uploadIDActivity) {
        super();
        activity = uploadIDActivity;
    }

    @Override
    protected void onEvent(BaseResultEvent picResultEvent) {

    }
}
