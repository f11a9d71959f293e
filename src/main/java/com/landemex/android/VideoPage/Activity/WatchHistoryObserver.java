/*
 * Receives the result of saving watch history. The response body is ignored and a failure is only
 * printed, so saving never affects playback.
 */
package com.landemex.android.VideoPage.Activity;

import com.landemex.android.Utils.GsonBean.AddVideoHistoryBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class WatchHistoryObserver implements Observer<AddVideoHistoryBean> {
    final VideoPageActivity activity;

    WatchHistoryObserver(VideoPageActivity activity) {
        this.activity = activity;
    }

    public void onComplete() {}

    public void onError(Throwable e) {
        e.printStackTrace();
    }

    public void onNext(AddVideoHistoryBean bean) {}

    public void onSubscribe(Disposable d) {}
}
