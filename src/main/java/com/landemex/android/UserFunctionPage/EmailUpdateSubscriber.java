/*
 * Observes the server reply to an email change made in EditUserActivity. On success it updates the
 * activity's email field, the stored "email" preference and the email row's text. onComplete
 * closes both the loading dialog and the edit dialog passed in as callback. onError closes only
 * the loading dialog, so the edit dialog stays open for another try.
 */
package com.landemex.android.UserFunctionPage;

import android.graphics.Color;

import com.landemex.android.Utils.GsonBean.UpdateEmailBean;
import com.landemex.android.Utils.Layout.EditInfoComplexDialog;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class EmailUpdateSubscriber implements Observer<UpdateEmailBean> {

    final EditUserActivity activity;
    final String value;
    final EditInfoComplexDialog callback;

    EmailUpdateSubscriber(EditUserActivity activity, String value, EditInfoComplexDialog callback) {
        this.activity = activity;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(UpdateEmailBean t) {
        // Only a code of "-1" is treated as failure; any other code, including unexpected ones,
        // takes the success path.
        if (t.getCode().equals("-1")) {
            ToastUtils.showToast(t.getMsg() + "");
        } else {
            ToastUtils.showToast("设置成功");
            activity.email = value;
            AppPreferences.getInstance().put("email", value);
            activity.emailItem.setRightText(value);
            activity.emailItem.setRightTextColor(Color.GRAY);

        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast("网络出错，请重试");
        activity.loadingDialog.dismiss();
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dismiss();
        callback.dismiss();
    }
}
