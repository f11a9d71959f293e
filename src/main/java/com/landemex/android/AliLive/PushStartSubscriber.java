/*
 * RxJava observer for the room-info request that LivePushInfoListener makes when pushing starts.
 * It receives the reply as a raw Map and keeps the listener that created it.
 */
package com.landemex.android.AliLive;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 推流触发事件响应订阅者
 */
class PushStartSubscriber implements Observer<Map> {
    final LivePushInfoListener pushInfoListener;

    PushStartSubscriber(LivePushInfoListener pushInfoListener) {
        this.pushInfoListener = pushInfoListener;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(Map liveLogInfo) {
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {
    }
};
