package com.landemex.android.Utils.Utility;

import com.landemex.android.Utils.GsonBean.LivePushUrlBean;
import com.xieyangzhe.utils.ToastUtils;

import f.a.F;
import f.a.c.c_2;

/**
 * Passes the wrapped observer only the push URL string. Failures end here as toasts, and the
 * wrapped observer gets no onError or onComplete.
 */
class PushUrlObserver implements F<LivePushUrlBean> {
    final LiveApi liveApi;
    final F observer;


    PushUrlObserver(LiveApi liveApi, F subscriber) {
        this.liveApi = liveApi;
        this.observer = subscriber;
    }

    @Override
    public void onSubscribe(c_2 d) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(LivePushUrlBean bean) {
        // Only code "1" counts as success; any other code shows the server message.
        if (bean.getCode().equals("1")) {
            this.observer.onNext(bean.getData().getPushUrl());
        } else {
            ToastUtils.show(bean.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show(e.toString());
    }

    @Override
    public void onComplete() {
    }
}
