/*
 * Receives the cropped work-card image path from the gallery picker, saves it on the upload screen
 * as pendingName and shows it in companyImage through Glide.
 */
package com.landemex.android.SubmitPage;

import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.landemex.android.Utils.Utility.LandemexApplication;

import com.bumptech.glide.Glide;

class WorkCardImageCallback implements IRadioImageCheckedListener {

    final UploadIDActivity activity;

    WorkCardImageCallback(UploadIDActivity uploadIDActivity) {
        activity = uploadIDActivity;
    }

    @Override
    public void cropAfter(Object value) {
        // pendingName is the second required proof, checked and uploaded by SubmitClickListener.
        activity.pendingName = value.toString();
        Glide.with(LandemexApplication.getAppContext())
                .load(activity.pendingName)
                .into(activity.companyImage);
    }

    /**
     * Returning true requests the crop step for the chosen image.
     */
    @Override
    public boolean isCrop() { return true; }
}
