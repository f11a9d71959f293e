/*
 * Observes a correction submission. On subscribe it shows the loading dialog and disables submit.
 * A "-1" code re-enables the button and shows the server message; any other code finishes the
 * correction screen.
 */
package com.landemex.android.UserFunctionPage;

import com.landemex.android.Utils.GsonBean.CorrectBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SubmitCorrectObserver implements Observer<CorrectBean> {
    final CorrectActivity activity;

    SubmitCorrectObserver(CorrectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        activity.loadingDialog.show();
        // The button is disabled while the request runs, so repeated taps cannot send duplicates.
        // Each failure path turns it back on.
        activity.submitButton.setClickable(false);
    }

    @Override
    public void onNext(CorrectBean correctBean) {
        if (correctBean.getCode().equals("-1")) {
            ToastUtils.show("提交失败：" + correctBean.getMsg());
            activity.submitButton.setClickable(true);
        } else {
            ToastUtils.show("提交成功");
            activity.finish();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils.show("网络异常，请重试");
        activity.submitButton.setClickable(true);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dismiss();
    }
}
