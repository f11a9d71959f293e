package com.landemex.android.UserInfoPage.Activity;

import com.landemex.android.Utils.GsonBean.SignInfoBean;
import com.xieyangzhe.utils.ToastUtils;

import app.net.api.ApiClient;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Once the sign-in info has loaded, it shows the days signed and the balance; the sign button reads
 * 已签到 when today is signed, and otherwise sends today's sign-in to the given observer.
 */
class SignInfoObserver implements Observer<SignInfoBean> {
    final UserSignActivity activity;
    final DailySignObserver signObserver;

    SignInfoObserver(UserSignActivity activity, DailySignObserver signObserver) {
        this.activity = activity;
        this.signObserver = signObserver;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(SignInfoBean bean) {
        if (bean.getCode().equals("-1")) {
            ToastUtils.show(bean.getMsg());
        } else {
            activity.signInfo.setText(String.format("已累计签到%s天，酷币余额%s", bean.getData().getSignDays(), bean.getData().getBalance()));
            if (bean.getData().isSign()) {
                activity.signButton.setText("已签到");
                activity.signButton.setClickable(false);
            } else {
                activity.signButton.setOnClickListener(v -> ApiClient.getInstance().dailySign(signObserver));
            }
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
