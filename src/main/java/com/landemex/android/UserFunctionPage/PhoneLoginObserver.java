/*
 * Observes the phone login request: the loading dialog opens on subscribe, onNext checks the reply
 * code, and whichever terminal event arrives (onError or onComplete) closes the dialog. The phone
 * number stored on success is the one given to the constructor, not a value read from the reply.
 */
package com.landemex.android.UserFunctionPage;

import android.content.Intent;

import com.landemex.android.HomePage.Activity.MainActivity;
import com.landemex.android.Utils.GsonBean.PhoneLoginNewBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Phone + SMS login. Code "1" stores the phone and the returned token and opens home.
 */
class PhoneLoginObserver implements Observer<PhoneLoginNewBean> {
    final PhoneLoginActivity activity;
    final String phone;

    PhoneLoginObserver(PhoneLoginActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(PhoneLoginNewBean t) {
        // Only an exact "1" counts as success; any other code shows the server's message and
        // nothing is stored.
        if (t.getCode().equals("1")) {
            ToastUtils.show("登录成功");
            AppPreferences.getInstance().put("tourist", false);
            AppPreferences.getInstance().put("telephone", phone);
            // Together these flags mark the user as logged in, as not a guest, and as having an
            // account.
            AppPreferences.getInstance().put("login_status", true);
            AppPreferences.getInstance().put("have_account", true);
            AppPreferences.getInstance().put("token", t.getData());
            // The returned token is stored and is also set as the alias through the application
            // class.
            LandemexApplication.setAlias(t.getData());
            // NEW_TASK together with CLEAR_TASK empties the task first, so going back from home
            // cannot reach the login screens.
            activity.startActivity(new Intent(activity, MainActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else {
            ToastUtils.show("登录失败：" + t.getMsg());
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
