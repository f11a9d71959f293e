/*
 * Handles the reply to the SMS code request on the password reset screen. onSubscribe shows the
 * activity's loading dialog, and onComplete or onError dismisses it. onNext shows the server
 * message for a "-1" code. Any other code moves focus to the code field, opens the soft keyboard
 * and starts the countdown timer. After a reply or an error the get-code button becomes clickable
 * again.
 */
package com.landemex.android.UserFunctionPage;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.landemex.android.Utils.GsonBean.SendLoginSmsBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ResetPasswordSmsObserver implements Observer<SendLoginSmsBean> {
    final ResetPasswordActivity resetPasswordActivity;

    ResetPasswordSmsObserver(ResetPasswordActivity resetPasswordActivity) {
        this.resetPasswordActivity = resetPasswordActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        resetPasswordActivity.loadingDialog.show();
    }

    @Override
    public void onNext(SendLoginSmsBean tokenBean) {
        // A "-1" code marks failure. Concatenating with "" turns a null message into the text
        // "null" rather than passing null on.
        if (tokenBean.getCode().equals("-1")) {
            ToastUtils.show(tokenBean.getMsg() + "");
        } else {
            ToastUtils.show("验证码发送成功");
            // The field is made focusable first because requestFocus has no effect on a view that
            // cannot take focus.
            resetPasswordActivity.codeInput.setFocusable(true);
            resetPasswordActivity.codeInput.setFocusableInTouchMode(true);
            resetPasswordActivity.codeInput.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) resetPasswordActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(resetPasswordActivity.codeInput, 0);
            resetPasswordActivity.countDownTimer.start();
        }
        // This runs for both outcomes, so the button is usable again whether sending succeeded or
        // not.
        resetPasswordActivity.getCodeButton.setClickable(true);
    }

    @Override
    public void onError(Throwable e) {
        resetPasswordActivity.getCodeButton.setClickable(true);
        resetPasswordActivity.loadingDialog.dismiss();
        e.printStackTrace();
        ToastUtils.show("网络出错，请重试");
    }

    @Override
    public void onComplete() {
        resetPasswordActivity.loadingDialog.dismiss();
    }
}
