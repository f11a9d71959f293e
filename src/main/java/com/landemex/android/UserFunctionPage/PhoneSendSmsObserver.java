/*
 * Handles one SMS-code request: the loading dialog shows on subscribe and closes on completion or
 * error, and onNext decides between making the send button usable again and starting the
 * countdown.
 */
package com.landemex.android.UserFunctionPage;

import com.landemex.android.Utils.GsonBean.SendLoginSmsBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Sends the login SMS code. On success the countdown runs on the button; on failure the button
 * can be pressed again.
 */
class PhoneSendSmsObserver implements Observer<SendLoginSmsBean> {
    final PhoneLoginActivity activity;

    PhoneSendSmsObserver(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.loadingDialog.show();
    }

    @Override
    public void onNext(SendLoginSmsBean response) {
        // Only "-1" counts as a refusal; any other code is treated as a sent message.
        if (response.getCode().equals("-1")) {
            ToastUtils.show("验证码发送失败：" + response.getMsg());
            // The button is made clickable again only on the failure paths; on success it is left
            // as it is while the countdown timer runs.
            activity.getCodeButton.setClickable(true);
        } else {
            ToastUtils.show("验证码发送成功");
            // Focus moves to the code field so the user can type the received code straight away.
            activity.phoneCodeInput.requestFocus();
            activity.countDownTimer.start();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ToastUtils.show("验证码发送失败");
        activity.getCodeButton.setClickable(true);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dismiss();
    }
}
