/*
 * Handles the request that emails a verification code for ExpertVerifyActivity. While it runs, the
 * loading dialog shows and the get-code button cannot be pressed. onError or onComplete undo both,
 * since RxJava ends a stream with exactly one of them.
 */
package com.landemex.android.SubmitPage;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.landemex.android.Utils.GsonBean.SendEmailBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SendEmailCodeObserver implements Observer<SendEmailBean> {
    final ExpertVerifyActivity activity;

    SendEmailCodeObserver(ExpertVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
        activity.getKeyButton.setClickable(false);
    }

    @Override
    public void onNext(SendEmailBean bean) {
        // Only a code of "-1" is treated as failure here; msg is not checked.
        if (bean.getCode().equals("-1")) {
            ToastUtils.show("" + bean.getMsg());
        } else {
            ToastUtils.show("验证码邮件发送成功");
            // On success the code field is made focusable and focused before the soft keyboard is
            // asked to show for it, and then codeTimer starts.
            activity.keyInput.setFocusable(true);
            activity.keyInput.setFocusableInTouchMode(true);
            activity.keyInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(activity.keyInput, 0);
            activity.codeTimer.start();
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.loadingDialog.dismiss();
        ToastUtils.show("网络异常，请重试");
        activity.getKeyButton.setClickable(true);
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dismiss();
        activity.getKeyButton.setClickable(true);
    }
}
