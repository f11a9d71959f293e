/*
 * Observes the paidForward request. The loading dialog shows on subscribe and is dismissed on
 * completion or error. Code "-1" toasts the server message and leaves the page open for another
 * attempt; any other code toasts success and finishes PaidForwardActivity.
 */
package com.landemex.android.UserInfoPage.PaidForwardPage;

import com.landemex.android.Utils.GsonBean.PaidShareBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Shows the server's answer to a paid forward; the page closes once it went out.
 */
class PaidForwardObserver implements Observer<PaidShareBean> {
    final PaidForwardActivity activity;

    PaidForwardObserver(PaidForwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(PaidShareBean bean) {
        if (bean.getCode().equals("-1")) {
            // Concatenating with "" turns a null message into the text "null" instead of throwing.
            ToastUtils.show("" + bean.getMsg());
        } else {
            ToastUtils.show("转发成功");
            activity.finish();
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
        activity.loadingDialog.dismiss();
    }
}
