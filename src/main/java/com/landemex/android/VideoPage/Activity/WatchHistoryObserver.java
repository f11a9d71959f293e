package com.landemex.android.VideoPage.Activity;

import com.landemex.android.Utils.GsonBean.AddVideoHistoryBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The outcome of saving history is ignored. Failures are only printed, so playback is never
 * affected.
 */
class WatchHistoryObserver implements Observer<AddVideoHistoryBean> {
    final VideoPageActivity activity;

    WatchHistoryObserver(VideoPageActivity paramVideoPageActivity) {
        this.activity = paramVideoPageActivity;
    }

    public void onComplete() {}

    public void onError(Throwable paramThrowable) {
        paramThrowable.printStackTrace();
    }

    public void onNext(AddVideoHistoryBean paramAddVideoHistoryBean) {}

    public void onSubscribe(Disposable paramDisposable) {}
}
