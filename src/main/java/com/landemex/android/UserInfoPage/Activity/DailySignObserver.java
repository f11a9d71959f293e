package com.landemex.android.UserInfoPage.Activity;

import com.landemex.android.Utils.GsonBean.DailySignBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Today's sign-in: success marks the button as signed; a refusal (e.g. already signed) shows the
 * server's message.
 */
class DailySignObserver implements Observer<DailySignBean> {
    final UserSignActivity activity;

    DailySignObserver(UserSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(DailySignBean bean) {
        if (bean.getCode().equals("-1")) {
            ToastUtils.show(bean.getMsg());
        } else {
            ToastUtils.show("签到成功");
            activity.signButton.setText("已签到");
            activity.signButton.setClickable(false);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("网络异常，请重试");
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dismiss();
    }
}
