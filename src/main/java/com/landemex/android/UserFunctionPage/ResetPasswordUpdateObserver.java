/*
 * Handles the password update reply on the reset screen. The loading dialog is shown on subscribe
 * and dismissed on the first result or on an error. A success reply that carries data stores that
 * data as the token, both in AppPreferences and on ApiClient, and then the activity finishes. A
 * "-1" code only shows the server message and keeps the screen open.
 */
package com.landemex.android.UserFunctionPage;

import com.landemex.android.Utils.GsonBean.UpdatePasswordBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.net.api.ApiClient;

class ResetPasswordUpdateObserver implements Observer<UpdatePasswordBean> {
    final ResetPasswordActivity resetPasswordActivity;

    ResetPasswordUpdateObserver(ResetPasswordActivity resetPasswordActivity) {
        this.resetPasswordActivity = resetPasswordActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        resetPasswordActivity.loadingDialog.show();
    }

    @Override
    public void onNext(UpdatePasswordBean bean) {
        resetPasswordActivity.loadingDialog.dismiss();
        if (bean.getCode().equals("-1")) {
            ToastUtils.show(bean.getMsg() + "");
        } else {
            ToastUtils.show("修改成功");
            // The token is replaced only when the reply carries one, so a success without data
            // keeps the current token.
            if (bean.getData()!=null){
                AppPreferences.getInstance().put("token",bean.getData());
                ApiClient.getInstance().setToken(bean.getData());
            }
            resetPasswordActivity.finish();
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("网络异常，请稍后重试");
        resetPasswordActivity.loadingDialog.dismiss();
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
