/*
 * Observer for the email-code request started by EditInfoComplexDialog. While the request runs it
 * shows loading and disables the code button. On success it moves focus and the keyboard to the
 * code input and starts the resend timer, and when the request ends either way it restores the
 * button.
 */
package com.landemex.android.Utils.Layout;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.landemex.android.Utils.GsonBean.SendEmailBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SendEmailCodeObserver implements Observer<SendEmailBean> {
    final EditInfoComplexDialog owner;

    SendEmailCodeObserver(EditInfoComplexDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        owner.loadingDialog.show();
        // Blocks repeat sends until onError or onComplete re-enables it.
        owner.codeButton.setClickable(false);
    }

    @Override
    public void onNext(SendEmailBean sendEmailBean) {
        // Code "-1" means failure and shows the server message; appending "" turns a null message
        // into the text "null".
        if (sendEmailBean.getCode().equals("-1")) {
            ToastUtils.show(sendEmailBean.getMsg()+"");
        } else {
            ToastUtils.show("验证码邮件发送成功");
            // The code input is made focusable in both modes before requesting focus so the
            // keyboard can open on it.
            owner.secondInput.setFocusable(true);
            owner.secondInput.setFocusableInTouchMode(true);
            owner.secondInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(owner.secondInput, 0);
            owner.codeTimer.start();
        }
    }

    @Override
    public void onError(Throwable e) {
        // An error ends the stream without onComplete, so the loading dialog and button are
        // restored here as well.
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
