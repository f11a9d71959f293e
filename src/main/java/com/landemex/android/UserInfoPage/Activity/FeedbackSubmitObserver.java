/*
 * Observes the feedback request: on subscribe it shows the loading dialog and makes the submit
 * button unclickable, so further taps do nothing while the request runs. Every failure path makes
 * the button clickable again.
 */
package com.landemex.android.UserInfoPage.Activity;

import com.landemex.android.Utils.GsonBean.SubmitFeedBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Sends the feedback text; success closes the screen, a "-1" reply allows another try.
 */
class FeedbackSubmitObserver implements Observer<SubmitFeedBean> {
    final UserFeedbackActivity activity;

    FeedbackSubmitObserver(UserFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
        activity.submitButton.setClickable(false);
    }

    @Override
    public void onNext(SubmitFeedBean bean) {
        // Only "-1" is a failure; any other code counts as success and closes the screen.
        if (bean.getCode().equals("-1")) {
            ToastUtils.show("提交失败：" + bean.getMsg());
            activity.submitButton.setClickable(true);
        } else {
            ToastUtils.show("提交成功");
            activity.finish();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("网络异常，请重试");
        activity.submitButton.setClickable(true);
        // On error the button is made clickable and the dialog is closed here, because onComplete
        // does not follow an error.
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dismiss();
    }
}
