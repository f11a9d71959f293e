/*
 * Handles the response to the feedback-picture upload. While the request runs, the loading dialog
 * shows and the submit button is locked. A failure code or a network error unlocks the button and
 * dismisses the dialog. A success hands the returned data to the activity's submitFeedback.
 */
package com.landemex.android.UserInfoPage.Activity;

import com.landemex.android.Utils.GsonBean.UploadFeedPicBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Uploads the feedback pictures; their returned addresses go with the text to submitFeedback.
 */
class FeedbackUploadObserver implements Observer<UploadFeedPicBean> {
    final UserFeedbackActivity activity;

    FeedbackUploadObserver(UserFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
        activity.submitButton.setClickable(false);
    }

    @Override
    public void onNext(UploadFeedPicBean bean) {
        // Code "-1" marks a failed upload. The button is made clickable again and the dialog
        // dismissed here so the user can retry from the same page.
        if (bean.getCode().equals("-1")) {
            ToastUtils.show("图片上传失败：" + bean.getMsg());
            activity.submitButton.setClickable(true);
            activity.loadingDialog.dismiss();
        } else {
            activity.submitFeedback(bean.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("网络异常，请重试");
        activity.submitButton.setClickable(true);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {

    }
}
