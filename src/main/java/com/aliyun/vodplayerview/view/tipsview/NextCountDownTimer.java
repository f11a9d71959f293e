package com.aliyun.vodplayerview.view.tipsview;

import android.os.CountDownTimer;

import com.xieyangzhe.utils.Logger;

class NextCountDownTimer extends CountDownTimer{
    final NextView nextView;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    NextCountDownTimer(NextView nextView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.nextView = nextView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Logger.log("onTick");
        // Shows whole seconds rounded up, so 4200 ms left gives 4200/1000 + 1 = "5s".
        nextView.timeText.setText((millisUntilFinished / 1000 + 1) + "s");
    }

    @Override
    public void onFinish() {
        // With no listener, the countdown just stops at its last label.
        if (nextView.listener != null) {
            nextView.listener.onNextPlay();
        }
    }
}
