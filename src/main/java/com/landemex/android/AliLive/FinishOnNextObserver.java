package com.landemex.android.AliLive;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Any emitted value calls finish on host.getActivity(). Errors and completion do nothing.
 */
class FinishOnNextObserver implements Observer<String> {
    final LivePushFragment host;

    FinishOnNextObserver(LivePushFragment host){
        this.host = host;
    }

    @Override
    public void onNext(String t) {
        host.getActivity().finish();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
