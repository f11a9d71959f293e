/*
 * Handles the logout response from UserSettingActivity. A failure only toasts the server message.
 * A success clears AppPreferences, toasts and restarts the app at WelcomeActivity.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.content.Intent;

import com.landemex.android.HomePage.Activity.WelcomeActivity;
import com.landemex.android.Utils.GsonBean.LogoutBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Logout: everything stored of the user is dropped and the app starts again on a new task, as a
 * tourist.
 */
class LogoutObserver implements Observer<LogoutBean> {
    final UserSettingActivity activity;

    LogoutObserver(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(LogoutBean bean) {
        if (bean.getCode().equals("-1")) {
            ToastUtils.show("退出失败：" + bean.getMsg());
        } else {
            // Preferences are cleared before the new activity starts, so WelcomeActivity starts
            // after the stored values are gone.
            AppPreferences.getInstance().clear();
            ToastUtils.show("已退出登录");
            // NEW_TASK with CLEAR_TASK removes every activity of the current task, including the
            // settings page, so back cannot return to the logged-in screens.
            activity.startActivity(new Intent(activity, WelcomeActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("网络异常，请重试");
    }

    @Override
    public void onComplete() {

    }
}
