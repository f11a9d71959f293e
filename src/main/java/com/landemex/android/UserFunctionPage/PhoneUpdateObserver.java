/*
 * Observes a phone-number update started from the edit-user screen. The screen's loading dialog is
 * shown on subscribe. On success the number is saved to preferences, the activity field and the
 * phone row. The edit dialog passed in is closed together with the loading dialog on completion.
 */
package com.landemex.android.UserFunctionPage;

import android.graphics.Color;

import com.landemex.android.Utils.GsonBean.UpdatePhoneBean;
import com.landemex.android.Utils.Layout.EditInfoComplexDialog;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class PhoneUpdateObserver implements Observer<UpdatePhoneBean> {
    final EditUserActivity activity;
    final String phone;
    final EditInfoComplexDialog presenter;

    PhoneUpdateObserver(EditUserActivity activity, String phone,
                        EditInfoComplexDialog presenter) {
        this.activity = activity;
        this.phone = phone;
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(UpdatePhoneBean updatePhoneBean) {
        // Failure means a code of "-1" or a msg of "error". The data field is then shown as the
        // message, and the "" + prefix turns a null into the text "null".
        if (updatePhoneBean.getCode().equals("-1") ||
                updatePhoneBean.getMsg().equals("error")) {
            ToastUtils.show("" + updatePhoneBean.getData());
        } else {
            ToastUtils.show("设置成功");
            // The number is written in three places, preferences, the activity's telephone field
            // and the visible row, so they stay consistent.
            AppPreferences.getInstance().put("telephone", phone);
            activity.telephone = phone;
            activity.phoneItem.setRightText(phone);
            activity.phoneItem.setRightTextColor(Color.GRAY);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        ToastUtils.show("网络出错，请重试");
        activity.loadingDialog.dismiss();
        throwable.printStackTrace();
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dismiss();
        // The dialog is closed only on completion. After onError it stays open with its entered state.
        presenter.dismiss();
    }
}
