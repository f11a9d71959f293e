/*
 * Receives the cropped avatar from the gallery picker, stores its path as a file URI in the
 * activity's introduction field, and loads it into the individual head image. Because isCrop
 * returns true, the picker crops before it calls cropAfter.
 */
package com.landemex.android.UserInfoPage.AddExpertPage;

import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.landemex.android.R;
import com.landemex.android.Utils.Layout.CenterInsideImageTarget;
import com.landemex.android.Utils.Utility.LandemexApplication;

import com.bumptech.glide.Glide;

class AvatarPickListener implements IRadioImageCheckedListener {
    final AddExpertActivity activity;

    AvatarPickListener(AddExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cropAfter(Object res) {
        activity.introduction = "file://" + res.toString();
        // Loading through the application context keeps this request out of the activity's
        // lifecycle.
        Glide
                .with(LandemexApplication.getAppContext())
                .load(activity.introduction)
                .asBitmap()
                .fitCenter()
                .placeholder(R.color.colorLightGrey)
                .into(new CenterInsideImageTarget(activity.individualHeadImage));
    }

    @Override
    public boolean isCrop() {
        return true;
    }
}
