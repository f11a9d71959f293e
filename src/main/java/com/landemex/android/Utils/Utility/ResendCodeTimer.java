/*
 * Countdown for a resend-code button: each tick disables it and shows the whole seconds left, e.g.
 * 59500 ms shows "59秒", and when finished it re-enables the button with the "重新获取" label.
 */
package com.landemex.android.Utils.Utility;

import android.os.CountDownTimer;
import android.widget.Button;

public class ResendCodeTimer extends CountDownTimer {

    Button button;

    public ResendCodeTimer(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onFinish() {
        button.setText("重新获取");
        button.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        button.setText(millisUntilFinished / 1000 + "秒");
    }
}
