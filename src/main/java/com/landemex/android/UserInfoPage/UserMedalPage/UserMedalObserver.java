/*
 * Loads the medal data for UserMedalModActivity. The loading view shows on subscribe and hides on
 * completion or error. A successful response is drawn by showMedals before the three hidden
 * layouts are made visible.
 */
package com.landemex.android.UserInfoPage.UserMedalPage;

import android.view.View;

import com.landemex.android.Utils.GsonBean.UserMedalBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Loads the medal counts; the loading view gives way to the four categories once they are shown.
 */
class UserMedalObserver implements Observer<UserMedalBean> {
    final UserMedalModActivity activity;

    UserMedalObserver(UserMedalModActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.userMedalLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNext(UserMedalBean bean) {
        // A "-1" code returns early, so the layouts stay hidden and only onComplete hides the
        // loading view.
        if (bean.getCode().equals("-1")) {
            ToastUtils.show("网络出错，请重试");
            return;
        }
        // showMedals runs first, so the layouts appear already filled.
        activity.showMedals(bean);
        activity.layout1.setVisibility(View.VISIBLE);
        activity.layout2.setVisibility(View.VISIBLE);
        activity.layoutCount.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("网络出错，请重试");
        activity.userMedalLoading.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        activity.userMedalLoading.setVisibility(View.GONE);
    }
}
