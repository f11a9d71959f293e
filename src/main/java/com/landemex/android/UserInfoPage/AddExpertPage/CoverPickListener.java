package com.landemex.android.UserInfoPage.AddExpertPage;

import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.landemex.android.R;
import com.landemex.android.Utils.Layout.CenterInsideImageTarget;
import com.landemex.android.Utils.Utility.ContextHolder;

import e.d.a.n_2;

class CoverPickListener implements IRadioImageCheckedListener {
    final AddExpertActivity activity;

    CoverPickListener(AddExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cropAfter(Object res) {
        activity.groupIntroduction = "file://" + res.toString();
        n_2
                .c(ContextHolder.getAppContext())
                .a(activity.groupIntroduction)
                .i()
                .a()
                .e(R.color.colorLightGrey)
                .b(new CenterInsideImageTarget(activity.groupHeadImage));
    }

    @Override
    public boolean isCrop() {
        return true;
    }
}
