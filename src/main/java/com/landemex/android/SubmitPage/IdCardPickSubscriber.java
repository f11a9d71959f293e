/*
 * Gallery result subscriber that keeps a reference to the upload screen for the ID-card pick; its
 * onEvent takes no action on the result event.
 */
package com.landemex.android.SubmitPage;

import cn.finalteam.rxgalleryfinal.rxbus.event.BaseResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;

class IdCardPickSubscriber extends RxBusResultDisposable<BaseResultEvent> {

    final UploadIDActivity activity;

    IdCardPickSubscriber(UploadIDActivity uploadIDActivity) {
        super();
        activity = uploadIDActivity;
    }

    @Override
    protected void onEvent(BaseResultEvent picResultEvent) {

    }
}
