package com.landemex.android.SubmitPage;

import com.landemex.android.Utils.GsonBean.RefreshVideoAuthBean;

import f.a.F;
import f.a.c.c_2;

/**
 * Resumes the paused upload using refreshed credentials.
 */
class RefreshAuthObserver implements F<RefreshVideoAuthBean> {
    final SubmitVideoActivity activity;

    RefreshAuthObserver(SubmitVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(c_2 d) {

    }

    @Override
    public void onNext(RefreshVideoAuthBean bean) {
        // Both the address and the auth must exceed 5 characters, or the upload stays paused.
        // Errors are ignored here.
        if (bean.getUploadAddress().length() > 5 && bean.getUploadAuth().length() > 5) {
            activity.uploadClient.resumeWithAuth(bean.getUploadAuth());
            activity.uploadClient.resume();
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
