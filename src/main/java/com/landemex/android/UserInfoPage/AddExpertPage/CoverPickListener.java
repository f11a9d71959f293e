package com.landemex.android.UserInfoPage.AddExpertPage;

import cn.finalteam.rxgalleryfinal.g.b.b_2;

import com.landemex.android.R;
import com.landemex.android.Utils.Layout.CenterInsideImageTarget;
import com.landemex.android.Utils.Utility.LandemexApplication;

import com.bumptech.glide.Glide;

class CoverPickListener implements b_2 {
    final AddExpertActivity activity;

    CoverPickListener(AddExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object res) {
        activity.groupIntroduction = "file://" + res.toString();
        Glide
                .with(LandemexApplication.getAppContext())
                .load(activity.groupIntroduction)
                .asBitmap()
                .fitCenter()
                .placeholder(R.color.colorLightGrey)
                .into(new CenterInsideImageTarget(activity.groupHeadImage));
    }

    @Override
    public boolean a() {
        return true;
    }
}
