/*
 * Handles the server reply to a keyword change from EditUserActivity. The loading dialog shows on
 * subscribe. On success the value is saved under "keyword" in AppPreferences and shown in gray on
 * the keyword row. An error closes only the loading dialog; completion closes it and the edit
 * dialog.
 */
package com.landemex.android.UserFunctionPage;

import android.graphics.Color;

import com.landemex.android.Utils.GsonBean.UserUpdateBean;
import com.landemex.android.Utils.Layout.ShortTextEditDialog;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UpdateKeywordObserver implements Observer<UserUpdateBean> {



    final String value;

    final ShortTextEditDialog callback;


    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(UserUpdateBean userUpdateBean) {
        // getMsg is consulted only when the code is not "1", so either a "1" code or a "success"
        // message counts as success.
        if (userUpdateBean.getCode().equals("1")|| userUpdateBean.getMsg().equals("success")) {
            ToastUtils.show("设置成功");
            AppPreferences.getInstance().put("keyword", value);
            activity.keywordItem.setRightText(value);
            activity.keywordItem.setRightTextColor(Color.GRAY);
        } else {
            ToastUtils.show("设置失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingDialog.dismiss();
        ToastUtils.show("网络出错，请重试");
    }

    @Override
    public void onComplete() {
        // Runs only on a normal finish, because RxJava ends a stream with onError or onComplete,
        // never both.
        activity.loadingDialog.dismiss();
        callback.dismiss();
    }

    final EditUserActivity activity;

    UpdateKeywordObserver(EditUserActivity activity, String value, ShortTextEditDialog callback) {
        this.activity = activity;

        this.value = value;
        this.callback = callback;
    }
}
