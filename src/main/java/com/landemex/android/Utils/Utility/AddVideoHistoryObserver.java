package com.landemex.android.Utils.Utility;

import com.landemex.android.Utils.GsonBean.AddVideoHistoryBean;

import f.a.F;
import f.a.c.c_2;

class AddVideoHistoryObserver implements F<AddVideoHistoryBean> {
    final VideoPlayerManager manager;

    AddVideoHistoryObserver(VideoPlayerManager videoPlayerManager) {
        this.manager = videoPlayerManager;
    }

    @Override
    public void onSubscribe(c_2 d) {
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
