package com.landemex.android.UserInfoPage.AddExpertPage;

import cn.finalteam.rxgalleryfinal.g.b.b_2;

import com.landemex.android.R;
import com.landemex.android.Utils.Layout.CenterInsideImageTarget;
import com.landemex.android.Utils.Utility.LandemexApplication;

import e.d.a.n_2;

class CoverPickListener implements b_2 {
    final AddExpertActivity activity;

    CoverPickListener(AddExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object res) {
        activity.groupIntroduction = "file://" + res.toString();
        n_2
                .c(LandemexApplication.getAppContext())
                .a(activity.groupIntroduction)
                .i()
                .a()
                .e(R.color.colorLightGrey)
                .b(new CenterInsideImageTarget(activity.groupHeadImage));
    }

    @Override
    public boolean a() {
        return true;
    }
}
