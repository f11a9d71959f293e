/*
 * Handles the version check on the welcome screen and enters the app however the request ends.
 */
package com.landemex.android.HomePage.Activity;

import com.landemex.android.Utils.GsonBean.VersionBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.xieyangzhe.utils.StringUtils;

import app.net.api.ApiClient;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class WelcomeVersionObserver implements Observer<VersionBean> {

    final WelcomeActivity activity;

    WelcomeVersionObserver(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(VersionBean bean) {
        // With code "1" and non-empty data, the data string is passed to ApiClient.ignore before
        // entering.
        if (StringUtils.equals(bean.getCode(), "1") && !StringUtils.isEmpty(bean.getData())) {
            ApiClient.ignore(bean.getData());
        }
        activity.enterApp();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        activity.enterApp();
        AppPreferences.getInstance().put("tried", true);
    }

    @Override
    public void onComplete() {

    }
}
