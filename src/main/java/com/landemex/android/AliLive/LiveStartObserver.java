package com.landemex.android.AliLive;

import android.os.SystemClock;

import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The live has begun on the server: the timer starts and the bottom button becomes the end button.
 */
class LiveStartObserver implements Observer<Map> {
    final LinkLiveActivity activity;

    LiveStartObserver(LinkLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Map value) {
        activity.isLiving = true;
        activity.timer.setBase(SystemClock.elapsedRealtime());
        activity.timer.start();
        activity.statusView.setText("直播中");
        activity.bottomButton.setText("结束直播");
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
