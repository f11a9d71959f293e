/*
 * Takes the push URL returned for a new live and picks where to stream from: this phone when
 * activity.phoneSelected is true, otherwise another device through LinkLiveActivity.
 */
package com.landemex.android.AliLive;

import android.content.Intent;

import io.reactivex.disposables.Disposable;

class PushUrlObserver implements io.reactivex.Observer<String> {
    final LivePushConfigActivity activity;

    PushUrlObserver(LivePushConfigActivity activity) {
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
        if (activity.phoneSelected) {
            activity.requestPermissions();
            activity.startLivePush(value);
        } else {
            Intent intent = new Intent(activity, LinkLiveActivity.class);
            // The key matches the extra that LinkLiveActivity reads in onCreate.
            intent.putExtra("pushUrl", value);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
