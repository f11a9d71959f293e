/*
 * Handles the reply to saving the company name from ApplyExpertActivity's edit dialog. On success
 * the new name is stored in AppPreferences and on the activity, and the company row and submit
 * state are then redrawn. The edit dialog closes only in onComplete, so a network error leaves it
 * open.
 */
package com.landemex.android.SubmitPage;

import com.landemex.android.Utils.GsonBean.UserUpdateBean;
import com.landemex.android.Utils.Layout.EditInfoDialog;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CompanySaveObserver implements Observer<UserUpdateBean> {
    final String company;
    final ApplyExpertActivity activity;
    final EditInfoDialog listener;

    CompanySaveObserver(ApplyExpertActivity activity, String company, EditInfoDialog listener) {
        this.activity = activity;
        this.company = company;
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(UserUpdateBean bean) {
        // Success needs only one of the two: a code of "1" or a msg of "success".
        if (bean.getCode().equals("1") || bean.getMsg().equals("success")) {
            ToastUtils.show("设置成功");
            AppPreferences.getInstance().put("company", company);
            // The name is assigned before refreshCompany and refreshSubmitState are called, so any
            // read of activity.company inside them sees the new value.
            activity.company = company;
            activity.refreshCompany();
            activity.refreshSubmitState();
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
        activity.loadingDialog.dismiss();
        listener.dismiss();
    }
}
