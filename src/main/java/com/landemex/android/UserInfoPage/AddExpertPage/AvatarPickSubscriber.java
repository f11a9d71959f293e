package com.landemex.android.UserInfoPage.AddExpertPage;

import cn.finalteam.rxgalleryfinal.e.a.a_2;
import cn.finalteam.rxgalleryfinal.e.d_2;

/**
 * Keeps AddExpertActivity for the picker; AvatarPickListener stores the picked path.
 */
class AvatarPickSubscriber extends d_2<a_2> {
    final AddExpertActivity activity;

    AvatarPickSubscriber(AddExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void a(a_2 res) throws Exception {
    }
}
