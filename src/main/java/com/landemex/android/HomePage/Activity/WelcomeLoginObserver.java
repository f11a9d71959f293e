/*
 * Handles the login response on the welcome screen. On success it stores the login flag and token
 * in AppPreferences and registers the token as the alias. On failure it marks the user logged out
 * and, for one exact server message, restarts at AdActivity in a new task.
 */
package com.landemex.android.HomePage.Activity;

import android.content.Intent;
import android.os.Handler;

import com.landemex.android.Utils.GsonBean.AppLoginBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class WelcomeLoginObserver implements Observer<AppLoginBean> {

    final WelcomeActivity activity;

    WelcomeLoginObserver(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Called on subscription, so the delayed start runs without waiting for the login result.
        activity.startMainDelayed();
    }

    @Override
    public void onNext(AppLoginBean bean) {
        // Either a code of "1" or a message of "success" counts as success.
        if (bean.getCode().equals("1") || bean.getMsg().equals("success")) {
            AppPreferences.getInstance().put("login_status", true);
            AppPreferences.getInstance().put("token", bean.getData());
            LandemexApplication.setAlias(bean.getData());
        } else {
            // The failure branch runs after 500 ms, and the task flags clear the existing back
            // stack before AdActivity starts.
            new Handler().postDelayed(() -> {
                AppPreferences.getInstance().put("login_status", false);
                if (bean.getData() != null && bean.getData().equals("密码错误，请重试！")) {
                    ToastUtils.show("登录信息过期，请重新登录");
                    activity.startActivity(new Intent(activity, AdActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
            }, 500);
        }
    }

    @Override
    public void onError(Throwable e) {
        AppPreferences.getInstance().put("login_status", false);
    }

    @Override
    public void onComplete() {

    }
}
