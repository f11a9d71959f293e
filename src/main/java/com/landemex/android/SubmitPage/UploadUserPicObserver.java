/*
 * Handles the reply to uploading a user picture for ApplyExpertActivity. onSubscribe shows the
 * loading dialog, and only code "1" counts as success; unlike the update observers, msg is not
 * checked. On success the returned data goes to submitHeadUrl and the dialog is left showing. On
 * failure or error the dialog is dismissed here.
 */
package com.landemex.android.SubmitPage;

import com.landemex.android.Utils.GsonBean.UploadUserPicBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UploadUserPicObserver implements Observer<UploadUserPicBean> {
    final ApplyExpertActivity activity;

    UploadUserPicObserver(ApplyExpertActivity act) {
        activity = act;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(UploadUserPicBean uploadUserPicBean) {
        if (uploadUserPicBean.getCode().equals("1")) {
            // The loading dialog is not dismissed on this path, and onComplete is empty, so it
            // stays open after a successful upload.
            activity.submitHeadUrl(uploadUserPicBean.getData());
        } else {
            ToastUtils.show("设置失败：" + uploadUserPicBean.getMsg());
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("网络出错，请重试");
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {

    }
}
