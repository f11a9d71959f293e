package com.landemex.android.SubmitPage;

import cn.finalteam.rxgalleryfinal.g.b.b_2;

import com.landemex.android.Utils.Utility.LandemexApplication;

import com.bumptech.glide.Glide;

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
        Glide.with(LandemexApplication.getAppContext())
                .load(activity.pendingName)
                .into(activity.companyImage);
    }

    @Override
    public boolean a() { return true; }
}
