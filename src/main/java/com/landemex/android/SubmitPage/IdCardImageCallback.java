package com.landemex.android.SubmitPage;

import cn.finalteam.rxgalleryfinal.g.b.b_2;

import com.landemex.android.Utils.Utility.LandemexApplication;

import com.bumptech.glide.Glide;

class IdCardImageCallback implements b_2 {

    final UploadIDActivity activity;

    IdCardImageCallback(UploadIDActivity uploadIDActivity) {
        activity = uploadIDActivity;
    }

    @Override
    public void a(Object value) {
        // Stores the picked image as the ID proof that SubmitClickListener requires, then shows it
        // in idImage.
        activity.pendingValue = value.toString();
        Glide.with(LandemexApplication.getAppContext())
                .load(activity.pendingValue)
                .into(activity.idImage);
    }

    @Override
    public boolean a() { return true; }
}
