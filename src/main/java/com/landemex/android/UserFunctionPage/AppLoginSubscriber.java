/*
 * Handles the reply to a phone-and-password login request for LoginActivity as an RxJava Observer.
 * onSubscribe shows the activity's loading dialog and disables the login button. onNext either
 * saves the session and restarts the app into MainActivity, or re-enables the button and shows the
 * server's message. onError and onComplete both dismiss the dialog, so the activity's
 * loadingDialog and loginButton must exist before the request is subscribed.
 */
package com.landemex.android.UserFunctionPage;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.landemex.android.HomePage.Activity.MainActivity;
import com.landemex.android.Utils.GsonBean.AppLoginBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class AppLoginSubscriber implements Observer<AppLoginBean> {
    final LoginActivity activity;
    /**
     * Kept so the credentials typed for this request can be saved once the server accepts them.
     */
    final String password;
    final String phone;

    AppLoginSubscriber(LoginActivity activity, String phone, String password) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;

    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
        activity.loginButton.setClickable(false);
    }

    @Override
    public void onNext(AppLoginBean t) {
        // A code of "1" or a message of "success" counts as accepted. getCode() is dereferenced
        // directly, and getMsg() is dereferenced whenever the code is not "1".
        if (t.getCode().equals("1") || t.getMsg().equals("success")) {
            ToastUtils.showToast("登录成功");

            AppPreferences.getInstance().put("tourist", false);
            AppPreferences.getInstance().put("telephone", phone);
            AppPreferences.getInstance().put("password", password);

            AppPreferences.getInstance().put("login_status", true);
            AppPreferences.getInstance().put("have_account", true);
            // The response's data field becomes the stored session token, and it is also passed to
            // setAlias below.
            AppPreferences.getInstance().put("token", t.getData());

            LandemexApplication.setAlias(t.getData());
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard before leaving, so it is not left open over the next screen.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);

            // NEW_TASK together with CLEAR_TASK replaces the whole back stack, so pressing back in
            // MainActivity does not return to the login screen.
            activity.startActivity(new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        } else {
            // Only the rejection path re-enables the button; on success the activity is replaced
            // instead.
            activity.loginButton.setClickable(true);
            // Appending an empty string turns a null message into the text "null" rather than
            // passing null.
            ToastUtils.showToast(t.getMsg() + "");
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        activity.loginButton.setClickable(true);
        ToastUtils.showToast("网络异常，请重试");
        // The dialog is dismissed here because RxJava does not deliver onComplete after onError.
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dismiss();
    }
}
