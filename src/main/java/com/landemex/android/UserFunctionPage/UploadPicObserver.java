/*
 * Observes the avatar upload. A code of "1" passes the returned data to updateHeadPhoto. Any other
 * code, or a network error, shows the same retry toast and closes the loading dialog.
 */
package com.landemex.android.UserFunctionPage;

import com.landemex.android.Utils.GsonBean.UploadUserPicBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UploadPicObserver implements Observer<UploadUserPicBean> {
    final EditUserActivity activity;

    UploadPicObserver(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(UploadUserPicBean uploadUserPicBean) {
        // The code is compared as the string "1", so a numeric-looking value with other spacing or
        // form counts as failure.
        if (uploadUserPicBean.getCode().equals("1")) {
            activity.updateHeadPhoto(uploadUserPicBean.getData());
        } else {
            ToastUtils.show("网络出错，请重试");
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils.show("网络出错，请重试");
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {

    }
}
