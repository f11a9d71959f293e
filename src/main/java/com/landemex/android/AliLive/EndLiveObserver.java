package com.landemex.android.AliLive;

import e.m.a.g_2;

import io.reactivex.disposables.Disposable;

class EndLiveObserver implements io.reactivex.Observer<String> {
        final LivePushConfigActivity activity;

    EndLiveObserver(LivePushConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * Every value shows a dialog whose only button calls fetchLiveInfo. The value itself is
     * unused.
     */
    @Override
    public void onNext(String value) {
        new g_2.a_2(activity)
                .b("结束直播")
                .a("检测到您有直播正在进行,请先关闭直播")
                .a(false)
                .a("结束直播", (e.m.a.H) dialog -> {
                    activity.fetchLiveInfo();
                })
                .a()
                .show();
    }

    @Override
    public void onError(Throwable e) {
    }


}
