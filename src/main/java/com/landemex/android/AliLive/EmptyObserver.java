/*
 * String observer that holds a LivePushConfigActivity reference and takes no action on any
 * callback, so a request can be subscribed without handling its outcome.
 */
package com.landemex.android.AliLive;

import io.reactivex.disposables.Disposable;

class EmptyObserver implements io.reactivex.Observer<String> {
        final LivePushConfigActivity activity;

    EmptyObserver(LivePushConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String value) {

    }

    @Override
    public void onError(Throwable e) {
    }
}
