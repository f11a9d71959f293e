/*
 * Handles the password-update reply for a PasswordEditDialog. On success it saves the new password
 * and, if one is sent, a new token, then closes the dialog.
 */
package com.landemex.android.Utils.Layout;

import com.landemex.android.Utils.GsonBean.UpdatePasswordBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.xieyangzhe.utils.ToastUtils;

import app.net.api.ApiClient;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UpdatePasswordObserver implements Observer<UpdatePasswordBean> {
    final PasswordEditDialog owner;
    UpdatePasswordObserver(PasswordEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
        owner.loadingDialog.show();
    }

    @Override
    public void onNext(UpdatePasswordBean updatePasswordBean) {
        // Closed here because onComplete does nothing.
        owner.loadingDialog.dismiss();
        if(updatePasswordBean.getCode().equals("-1")) {
            ToastUtils.show(updatePasswordBean.getMsg()+"");
        }else {
            ToastUtils.show("修改成功");
            // Saves the password the dialog kept from the confirm tap.
            AppPreferences.getInstance().put("password",owner.password);

            if(updatePasswordBean.getData()!=null) {
                // Non-null data is treated as the new token: ApiClient uses it for later requests,
                // and it is saved under the token key.
                ApiClient.getInstance().setToken(updatePasswordBean.getData());
                AppPreferences.getInstance().put("token",updatePasswordBean.getData());
            }

            owner.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("网络错误，请重试");
        owner.loadingDialog.dismiss();
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
