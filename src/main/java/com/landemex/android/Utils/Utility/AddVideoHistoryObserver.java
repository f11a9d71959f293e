/*
 * Subscriber that VideoPlayerManager passes when it sends a watch-history record after playback
 * stops; all four callbacks are empty, so the response and any error are dropped, and the stored
 * manager is not read.
 */
package com.landemex.android.Utils.Utility;

import com.landemex.android.Utils.GsonBean.AddVideoHistoryBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class AddVideoHistoryObserver implements Observer<AddVideoHistoryBean> {
    final VideoPlayerManager manager;

    AddVideoHistoryObserver(VideoPlayerManager videoPlayerManager) {
        this.manager = videoPlayerManager;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(AddVideoHistoryBean bean) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
