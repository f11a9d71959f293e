/*
 * Handles the reply to the SMS code request on the phone-change screen. On subscribe the get-code
 * button is disabled and the loading dialog shown; onComplete or onError restores both, so the
 * button cannot fire again while a request is pending. On success, focus moves to the code field,
 * the soft keyboard opens and the countdown timer starts. On failure, the server message is shown.
 */
package com.landemex.android.UserFunctionPage;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.landemex.android.Utils.GsonBean.SendLoginSmsBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UpdatePhoneSmsObserver implements Observer<SendLoginSmsBean> {
    final UpdatePhoneNumberActivity updatePhoneActivity;

    UpdatePhoneSmsObserver(UpdatePhoneNumberActivity updatePhoneActivity) {
        this.updatePhoneActivity = updatePhoneActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        updatePhoneActivity.loadingDialog.show();
        updatePhoneActivity.getKeyButton.setClickable(false);
    }

    @Override
    public void onNext(SendLoginSmsBean sendLoginSmsBean) {
        // A "-1" code or an "error" message counts as failure.
        if (sendLoginSmsBean.getCode().equals("-1")||sendLoginSmsBean.getMsg().equals("error")) {
            ToastUtils.show(sendLoginSmsBean.getMsg()+"");
        } else {
            ToastUtils.show("验证码发送成功");
            // The field is made focusable before requestFocus, because a view that cannot take
            // focus ignores the request. showSoftInput then targets the focused field.
            updatePhoneActivity.codeInput.setFocusable(true);
            updatePhoneActivity.codeInput.setFocusableInTouchMode(true);
            updatePhoneActivity.codeInput.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) updatePhoneActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(updatePhoneActivity.codeInput, 0);
            updatePhoneActivity.countDownTimer.start();
        }
    }

    @Override
    public void onError(Throwable e) {
        updatePhoneActivity.loadingDialog.dismiss();
        ToastUtils.show("网络异常，请重试");
        // Without this line an error would leave the button disabled, since onComplete does not
        // run after onError.
        updatePhoneActivity.getKeyButton.setClickable(true);
    }

    @Override
    public void onComplete() {
        updatePhoneActivity.loadingDialog.dismiss();
        updatePhoneActivity.getKeyButton.setClickable(true);
    }
}
