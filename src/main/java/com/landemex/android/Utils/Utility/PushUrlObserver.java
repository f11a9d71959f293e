/*
 * Adapts a LivePushUrlBean response for LiveApi: code "1" passes the push URL from the bean's data
 * to the wrapped observer, any other code toasts the bean's message, and an error toasts its text.
 * The wrapped observer only ever receives onNext.
 */
package com.landemex.android.Utils.Utility;

import com.landemex.android.Utils.GsonBean.LivePushUrlBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class PushUrlObserver implements Observer<LivePushUrlBean> {
    final LiveApi liveApi;
    final Observer observer;


    PushUrlObserver(LiveApi liveApi, Observer subscriber) {
        this.liveApi = liveApi;
        this.observer = subscriber;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(LivePushUrlBean bean) {
        if (bean.getCode().equals("1")) {
            // Needs getData() to be non-null whenever the code is "1".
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
