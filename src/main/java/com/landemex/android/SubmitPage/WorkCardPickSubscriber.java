package com.landemex.android.SubmitPage;

import cn.finalteam.rxgalleryfinal.e.a.a_2;
import cn.finalteam.rxgalleryfinal.e.d_2;

/**
 * Holds the upload activity. Its result method takes no action on the pick event.
 */
class WorkCardPickSubscriber extends d_2<a_2> {

    final UploadIDActivity activity;

    WorkCardPickSubscriber(UploadIDActivity uploadIDActivity) {
        super();
        activity = uploadIDActivity;
    }

    @Override
    protected void a(a_2 picResultEvent) {

    }
}
