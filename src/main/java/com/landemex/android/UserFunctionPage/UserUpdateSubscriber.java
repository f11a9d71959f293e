/*
 * Observes the server reply to a title change made in EditUserActivity. A code of "1" stores the
 * new value under "title" and shows it on titleItem. Any other code shows a failure toast and
 * leaves both unchanged. onComplete closes the loading dialog and the edit dialog passed in, while
 * onError closes only the loading dialog, so the edit dialog stays open.
 */
package com.landemex.android.UserFunctionPage;

import android.graphics.Color;

import com.landemex.android.Utils.GsonBean.UserUpdateBean;
import com.landemex.android.Utils.Layout.EditInfoDialog;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UserUpdateSubscriber implements Observer<UserUpdateBean> {

    final EditUserActivity activity;
    final String value;
    final EditInfoDialog callback;

    UserUpdateSubscriber(EditUserActivity activity, String value, EditInfoDialog callback) {
        this.activity = activity;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(UserUpdateBean t) {
        // Unlike the email update, success here requires exactly "1"; every other code counts as
        // failure.
        if (t.getCode().equals("1")) {
            ToastUtils.showToast("设置成功");
            AppPreferences.getInstance().put("title", value);
            activity.titleItem.setRightText(value);
            activity.titleItem.setRightTextColor(Color.GRAY);

        } else {
            ToastUtils.showToast("设置失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingDialog.dismiss();
        ToastUtils.showToast("网络出错，请重试");
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dismiss();
        callback.dismiss();
    }
}
