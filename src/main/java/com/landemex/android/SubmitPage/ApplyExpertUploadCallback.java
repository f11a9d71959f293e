/*
 * Connects RxGalleryFinal's radio-image listener to ApplyExpertActivity. isCrop answers true to
 * ask for cropping, and cropAfter passes the cropped result's toString() to uploadPicture, which
 * throws NullPointerException if the result is null.
 */
package com.landemex.android.SubmitPage;

import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

class ApplyExpertUploadCallback implements IRadioImageCheckedListener {
    final ApplyExpertActivity activity;

    ApplyExpertUploadCallback(ApplyExpertActivity act) {
        activity = act;
    }

    @Override
    public void cropAfter(Object o) {
        activity.uploadPicture(o.toString());
    }

    @Override
    public boolean isCrop() {
        return true;
    }
}
