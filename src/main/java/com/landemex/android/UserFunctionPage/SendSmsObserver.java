/*
 * Handles the reply to an SMS code request from BindPhoneActivity. The loading dialog is shown on
 * subscribe and dismissed on error or completion. A code of "-1" reports failure; any other code
 * moves focus to the code field, opens the soft keyboard and starts the resend countdown.
 */
package com.landemex.android.UserFunctionPage;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.landemex.android.Utils.GsonBean.SendLoginSmsBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SendSmsObserver implements Observer<SendLoginSmsBean> {

    SendSmsObserver(BindPhoneActivity activity) {
        this.activity = activity;
    }

    final BindPhoneActivity activity;

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(SendLoginSmsBean response) {
        if (response.getCode().equals("-1")) {
            ToastUtils.show("验证码发送失败：" + response.getMsg());
        } else {
            // The focus flags are set before requestFocus so the field can take focus both from
            // code and from touch.
            activity.keyEditText.setFocusable(true);
            activity.keyEditText.setFocusableInTouchMode(true);
            activity.keyEditText.requestFocus();

            InputMethodManager imm;

            imm = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(activity.keyEditText, 0);

            ToastUtils.show("验证码发送成功");
            activity.countDownHelper.start();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        activity.loadingDialog.dismiss();
        ToastUtils.show("验证码发送失败");
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dismiss();
    }
}
