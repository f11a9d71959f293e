package com.landemex.android.UserInfoPage.AddExpertPage;

import cn.finalteam.rxgalleryfinal.e.a.a_2;
import cn.finalteam.rxgalleryfinal.e.d_2;

/**
 * Keeps AddExpertActivity for the picker; CoverPickListener stores the picked path.
 */
class CoverPickSubscriber extends d_2<a_2> {
    final AddExpertActivity activity;

    CoverPickSubscriber(AddExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void a(a_2 res) throws Exception {
    }
}
