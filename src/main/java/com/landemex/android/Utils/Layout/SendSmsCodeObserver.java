/*
 * Observer for the telephone-code request started by EditInfoComplexDialog. It disables the code
 * button and shows loading while the request runs, and on success focuses the code input, opens
 * the keyboard and starts the resend timer. Whichever way the request ends, the loading dialog is
 * dismissed and the button is re-enabled.
 */
package com.landemex.android.Utils.Layout;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.landemex.android.Utils.GsonBean.SendLoginSmsBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SendSmsCodeObserver implements Observer<SendLoginSmsBean> {
    final EditInfoComplexDialog owner;

    SendSmsCodeObserver(EditInfoComplexDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        owner.loadingDialog.show();
        owner.codeButton.setClickable(false);
    }

    @Override
    public void onNext(SendLoginSmsBean sendSmsBean) {
        // Success needs both a code other than "-1" and a message other than "error"; any other
        // response only shows its message, and a null code or message throws at equals.
        if (!sendSmsBean.getCode().equals("-1") && !sendSmsBean.getMsg().equals("error")) {
            ToastUtils.show("验证码发送成功");
            owner.secondInput.setFocusable(true);
            owner.secondInput.setFocusableInTouchMode(true);
            owner.secondInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(owner.secondInput, 0);
            // The timer starts only after a confirmed send, not when the request is made.
            owner.codeTimer.start();
        } else {
            ToastUtils.show(sendSmsBean.getMsg()+"");
        }
    }

    @Override
    public void onError(Throwable e) {
        // onError and onComplete are exclusive in RxJava, so each must dismiss loading and
        // re-enable the button.
        owner.loadingDialog.dismiss();
        ToastUtils.show("网络异常，请重试");
        owner.codeButton.setClickable(true);
    }

    @Override
    public void onComplete() {
        owner.loadingDialog.dismiss();
        owner.codeButton.setClickable(true);
    }
}
