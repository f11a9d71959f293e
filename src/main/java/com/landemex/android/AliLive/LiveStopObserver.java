package com.landemex.android.AliLive;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The live has ended on the server: the timer stops and the screen closes.
 */
class LiveStopObserver implements Observer<String> {
    final LinkLiveActivity activity;

    LiveStopObserver(LinkLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(String value) {
        activity.isLiving = false;
        activity.timer.stop();
        activity.statusView.setText("直播已结束");
        activity.finish();
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
