package com.landemex.android.SubmitPage;

import cn.finalteam.rxgalleryfinal.g.b.b_2;

import com.landemex.android.Utils.Utility.LandemexApplication;

import e.d.a.n_2;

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
        n_2.c(LandemexApplication.getAppContext())
                .a(activity.pendingValue)
                .a(activity.idImage);
    }

    @Override
    public boolean a() { return true; }
}
