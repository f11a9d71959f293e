/*
 * Handles the email verification reply for ExpertVerifyActivity. A success stores the verified
 * email in AppPreferences and closes the activity, while a failure toasts the server's message and
 * keeps the activity open.
 */
package com.landemex.android.SubmitPage;

import com.landemex.android.Utils.GsonBean.EmailVerifyBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class EmailVerifyObserver implements Observer<EmailVerifyBean> {
    final String email;
    final ExpertVerifyActivity activity;

    EmailVerifyObserver(ExpertVerifyActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();

    }

    @Override
    public void onNext(EmailVerifyBean bean) {
        // Either a code of "-1" or a msg of "error" marks failure; unlike EmailSaveObserver, this
        // shows msg rather than data.
        if (bean.getCode().equals("-1") || bean.getMsg().equals("error")) {
            ToastUtils.show("" + bean.getMsg());
        } else {
            ToastUtils.show("设置成功");
            AppPreferences.getInstance().put("email", email);
            activity.finish();
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("网络出错，请重试");
        activity.loadingDialog.dismiss();
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dismiss();
    }
}
