/*
 * Reduces a live-status response to its push URL: the URL goes to the downstream observer only
 * when the status reports live and the URL is non-empty, otherwise nothing is emitted.
 */
package com.landemex.android.Utils.Utility;

import com.landemex.android.Utils.GsonBean.LiveStatus;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class LiveStatusObserver implements Observer<LiveStatus> {
    final LiveApi outer;
    final Observer downstream;

    LiveStatusObserver(LiveApi outer, Observer downstream) {
        this.outer = outer;
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(LiveStatus liveStatus) {
        if (!liveStatus.getData().isLiveStatus()) {
            return;
        }

        if (liveStatus.getData().getPushUrl() != null && liveStatus.getData().getPushUrl().length() > 0) {
            downstream.onNext(liveStatus.getData().getPushUrl());
        }
    }

    /**
     * Errors are shown as a toast and never reach the downstream observer, which is also never
     * completed.
     */
    @Override
    public void onError(Throwable throwable) {
        ToastUtils.show(throwable.toString());
    }

    @Override
    public void onComplete() {

    }
}
