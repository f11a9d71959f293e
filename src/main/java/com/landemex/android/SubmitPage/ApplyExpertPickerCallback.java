package com.landemex.android.SubmitPage;

import cn.finalteam.rxgalleryfinal.e.a.a_2;
import cn.finalteam.rxgalleryfinal.e.d_2;

class ApplyExpertPickerCallback extends d_2<a_2> {
    final ApplyExpertActivity activity;

    ApplyExpertPickerCallback(ApplyExpertActivity act) {
        super();
        activity = act;
    }

    @Override
    protected void a(a_2 rxGalleryFinalApiResult) throws Exception {

    }
}
