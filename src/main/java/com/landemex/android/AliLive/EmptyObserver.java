package com.landemex.android.AliLive;

import f.a.c.c_2;

/**
 * Ignores every value, error and completion signal it receives.
 */
class EmptyObserver implements f.a.F<String> {
        final LivePushConfigActivity activity;

    EmptyObserver(LivePushConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(c_2 d) {

    }

    @Override
    public void onNext(String value) {

    }

    @Override
    public void onError(Throwable e) {
    }
}
