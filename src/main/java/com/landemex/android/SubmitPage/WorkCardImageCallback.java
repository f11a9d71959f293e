package com.landemex.android.SubmitPage;

import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.landemex.android.Utils.Utility.AppContextProvider;

import e.d.a.n_2;

class WorkCardImageCallback implements IRadioImageCheckedListener {

    final UploadIDActivity activity;

    WorkCardImageCallback(UploadIDActivity uploadIDActivity) {
        activity = uploadIDActivity;
    }

    @Override
    public void cropAfter(Object value) {
        // Stores the picked image as the work proof that SubmitClickListener requires, then shows
        // it in companyImage.
        activity.pendingName = value.toString();
        n_2.c(AppContextProvider.getContext())
                .a(activity.pendingName)
                .a(activity.companyImage);
    }

    @Override
    public boolean isCrop() { return true; }
}
