/*
 * Adapts a NormalBean response for LiveApi: code "1" passes an empty HashMap to the wrapped
 * observer, any other code toasts the bean's message, and an error toasts its text. The wrapped
 * observer only ever receives onNext.
 */
package com.landemex.android.Utils.Utility;

import com.landemex.android.Utils.GsonBean.NormalBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

class EmptyMapObserver implements Observer<NormalBean> {
    final LiveApi liveApi;
    final Observer observer;


    EmptyMapObserver(LiveApi liveApi, Observer subscriber) {
        this.liveApi = liveApi;
        this.observer = subscriber;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(NormalBean bean) {
        if (bean.getCode().equals("1")) {
            // The map carries no entries; the receiver learns only that the request succeeded.
            Map<String, String> map = new HashMap<>();
            this.observer.onNext(map);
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
