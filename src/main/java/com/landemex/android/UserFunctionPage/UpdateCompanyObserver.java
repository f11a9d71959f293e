/*
 * Handles the server reply to a company-name change from EditUserActivity. The loading dialog
 * shows on subscribe. A reply with code "1" stores the value in AppPreferences and on the
 * activity, then refreshes the company row. An error closes only the loading dialog and leaves the
 * edit dialog open; completion closes both.
 */
package com.landemex.android.UserFunctionPage;

import android.graphics.Color;

import com.landemex.android.Utils.GsonBean.UserUpdateBean;
import com.landemex.android.Utils.Layout.EditInfoDialog;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UpdateCompanyObserver implements Observer<UserUpdateBean> {

    final String value;

    final EditInfoDialog callback;


    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(UserUpdateBean userUpdateBean) {
        if (userUpdateBean.getCode().equals("1")) {
            ToastUtils.show("设置成功");
            AppPreferences.getInstance().put("company", value);
            activity.company = value;

            // An empty value clears the company, so the row is marked incomplete through the
            // activity instead of showing blank gray text.
            if (value.equals("")) {
                activity.markIncomplete(activity.companyItem);
            } else {
                activity.companyItem.setRightText(value);
                activity.companyItem.setRightTextColor(Color.GRAY);
            }
        } else {
            // A failure code only shows a toast. The edit dialog still closes in onComplete if the
            // stream then completes.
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
        // RxJava ends a stream with either onError or onComplete, never both, so callback.dismiss
        // runs only on a normal finish.
        activity.loadingDialog.dismiss();
        callback.dismiss();
    }

    final EditUserActivity activity;

    UpdateCompanyObserver(EditUserActivity activity, String value, EditInfoDialog callback) {
        this.activity = activity;
        this.value = value;
        this.callback = callback;
    }
}
