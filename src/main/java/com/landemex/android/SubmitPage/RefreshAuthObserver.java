/*
 * Handles a reply carrying fresh upload credentials for SubmitVideoActivity's upload client. No
 * loading dialog is shown, and a network error only logs the stack trace and shows a toast.
 */
package com.landemex.android.SubmitPage;

import com.landemex.android.Utils.GsonBean.RefreshVideoAuthBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class RefreshAuthObserver implements Observer<RefreshVideoAuthBean> {
    final SubmitVideoActivity activity;

    RefreshAuthObserver(SubmitVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(RefreshVideoAuthBean bean) {
        // Both the address and the auth must exceed 5 characters, or the upload stays paused.
        if (bean.getUploadAddress().length() > 5 && bean.getUploadAuth().length() > 5) {
            // Only the auth string is passed to the client; the upload address in the reply is
            // checked for length but not used here.
            activity.uploadClient.resumeWithAuth(bean.getUploadAuth());
            activity.uploadClient.resume();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("网络出错，请重试");
    }

    @Override
    public void onComplete() {

    }
}
