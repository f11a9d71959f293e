/*
 * Handles the server reply to a real-name change from EditUserActivity. Success, meaning code "1"
 * or message "success", saves the value under "realname", shows it in gray on the row and copies
 * it to activity.realName. The loading dialog opens on subscribe. An error closes only that
 * dialog, while completion also closes the edit dialog.
 */
package com.landemex.android.UserFunctionPage;

import android.graphics.Color;

import com.landemex.android.Utils.GsonBean.UserUpdateBean;
import com.landemex.android.Utils.Layout.ShortTextEditDialog;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UpdateRealNameObserver implements Observer<UserUpdateBean> {



    final String value;

    final ShortTextEditDialog callback;


    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(UserUpdateBean userUpdateBean) {
        if (userUpdateBean.getCode().equals("1")|| userUpdateBean.getMsg().equals("success")) {
            ToastUtils.show("设置成功");
            AppPreferences.getInstance().put("realname", value);
            activity.realNameItem.setRightText(value);
            activity.realNameItem.setRightTextColor(Color.GRAY);

            // Keeps the activity's copy in step with the value just saved and displayed.
            activity.realName = value;
        } else {
            ToastUtils.show("设置失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        // The edit dialog stays open after a network error; only onComplete closes it.
        activity.loadingDialog.dismiss();
        ToastUtils.show("网络出错，请重试");
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dismiss();
        callback.dismiss();
    }

    final EditUserActivity activity;

    UpdateRealNameObserver(EditUserActivity activity, String value, ShortTextEditDialog callback) {
        this.activity = activity;

        this.value = value;
        this.callback = callback;
    }
}
