package com.landemex.android.SubmitPage;

import cn.finalteam.rxgalleryfinal.g.b.b_2;

class ApplyExpertUploadCallback implements b_2 {
    final ApplyExpertActivity activity;

    ApplyExpertUploadCallback(ApplyExpertActivity act) {
        activity = act;
    }

    @Override
    public void a(Object o) {
        activity.uploadPicture(o.toString());
    }

    @Override
    public boolean a() {
        return true;
    }
}
