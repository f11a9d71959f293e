/*
 * Drives ExpertClaimActivity's UI while the verification-email request runs. Subscribing shows the
 * shared loading dialog and disables the get-key button so the request cannot be sent twice. A
 * "-1" code toasts the server message; success focuses the key input, opens the soft keyboard and
 * starts the activity's countdown timer.
 */
package com.landemex.android.ExpertPage.Activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.landemex.android.Utils.GsonBean.SendEmailBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SendEmailObserver implements Observer<SendEmailBean> {

    final ExpertClaimActivity activity;

    SendEmailObserver(ExpertClaimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(SendEmailBean sendEmailBean) {
        if (sendEmailBean.getCode().equals("-1")) {
            ToastUtils.showToast(sendEmailBean.getMsg() + "");
        } else {
            ToastUtils.showToast("验证码邮件发送成功");
            activity.keyInput.setFocusable(true);
            activity.keyInput.setFocusableInTouchMode(true);
            activity.keyInput.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(activity.keyInput, 0);

            activity.countDownTimer.start();
        }
    }

    @Override
    public void onComplete() {
        // Under the RxJava contract only one of onComplete and onError ends the stream, so each
        // restores the dialog and button state.
        activity.dialog.dismiss();
        activity.getPhoneKeyButton.setClickable(true);
    }

    @Override
    public void onError(Throwable e) {
        activity.dialog.dismiss();
        ToastUtils.showToast("网络异常，请重试");
        activity.getPhoneKeyButton.setClickable(true);
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.dialog.show();
        activity.getPhoneKeyButton.setClickable(false);
    }
}
