package com.landemex.android.SubmitPage;

import cn.finalteam.rxgalleryfinal.g.b.b_2;

import com.landemex.android.Utils.Utility.LandemexApplication;

import e.d.a.n_2;

class WorkCardImageCallback implements b_2 {

    final UploadIDActivity activity;

    WorkCardImageCallback(UploadIDActivity uploadIDActivity) {
        activity = uploadIDActivity;
    }

    @Override
    public void a(Object value) {
        // Stores the picked image as the work proof that SubmitClickListener requires, then shows
        // it in companyImage.
        activity.pendingName = value.toString();
        n_2.c(LandemexApplication.getAppContext())
                .a(activity.pendingName)
                .a(activity.companyImage);
    }

    @Override
    public boolean a() { return true; }
}
