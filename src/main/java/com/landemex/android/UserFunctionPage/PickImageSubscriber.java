package com.landemex.android.UserFunctionPage;

import cn.finalteam.rxgalleryfinal.e.a.a_2;
import cn.finalteam.rxgalleryfinal.e.d_2;

/**
 * Receives image picker results for the edit screen; the result is not used here.
 */
class PickImageSubscriber extends d_2<a_2> {
    final EditUserActivity activity;

    PickImageSubscriber(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void a(a_2 pickImageResult) throws Exception {

    }
}
