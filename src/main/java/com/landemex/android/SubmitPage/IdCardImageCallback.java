/*
 * Receives the cropped ID-card image path from the gallery picker, stores it on the upload screen
 * as pendingValue and previews it in idImage through Glide.
 */
package com.landemex.android.SubmitPage;

import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.landemex.android.Utils.Utility.LandemexApplication;

import com.bumptech.glide.Glide;

class IdCardImageCallback implements IRadioImageCheckedListener {

    final UploadIDActivity activity;

    IdCardImageCallback(UploadIDActivity uploadIDActivity) {
        activity = uploadIDActivity;
    }

    @Override
    public void cropAfter(Object value) {
        // pendingValue is the identity proof that SubmitClickListener later checks and uploads.
        activity.pendingValue = value.toString();
        Glide.with(LandemexApplication.getAppContext())
                .load(activity.pendingValue)
                .into(activity.idImage);
    }

    /**
     * Returning true requests the crop step for the chosen image.
     */
    @Override
    public boolean isCrop() { return true; }
}
