/*
 * Handles the reply to the password-change SMS request for a PasswordEditDialog. It shows the
 * loading dialog while waiting, reports the result, and re-enables the code button whatever the
 * outcome.
 */
package com.landemex.android.Utils.Layout;

import android.view.inputmethod.InputMethodManager;

import com.landemex.android.Utils.GsonBean.SendLoginSmsBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SendLoginSmsObserver implements Observer<SendLoginSmsBean> {
    final PasswordEditDialog owner;
    SendLoginSmsObserver(PasswordEditDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onSubscribe(Disposable d) {
        owner.loadingDialog.show();
    }

    @Override
    public void onNext(SendLoginSmsBean sendLoginSmsBean) {

        // A code of -1 or a message of error counts as failure, and the server's message is shown.
        if(sendLoginSmsBean.getCode().equals("-1") || sendLoginSmsBean.getMsg().equals("error"))  {
            ToastUtils.show(sendLoginSmsBean.getMsg()+"");
        }else  {
            ToastUtils.show("验证码发送成功");
            owner.codeEdit.setFocusable(true);
            owner.codeEdit.setFocusableInTouchMode(true);
            owner.codeEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager)
                    owner.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(owner.codeEdit, 0);
            // The resend countdown starts only after a successful send.
            owner.countDownTimer.start();
        }

        owner.codeButton.setClickable(true);
    }

    @Override
    public void onError(Throwable e) {
        owner.codeButton.setClickable(true);
        // RxJava calls either onError or onComplete, never both, so the loading dialog has to be
        // closed here as well.
        owner.loadingDialog.dismiss();
        e.printStackTrace();
        ToastUtils.show("网络出错，请重试");
    }

    @Override
    public void onComplete() {
        owner.loadingDialog.dismiss();
    }
}
