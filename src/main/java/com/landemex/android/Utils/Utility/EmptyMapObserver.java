package com.landemex.android.Utils.Utility;

import com.landemex.android.Utils.GsonBean.NormalBean;
import com.xieyangzhe.utils.ToastUtils;

import f.a.F;
import f.a.c.c_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Signals success to the wrapped observer with an empty map; the response body is not forwarded.
 */
class EmptyMapObserver implements F<NormalBean> {
    final LiveApi liveApi;
    final F observer;


    EmptyMapObserver(LiveApi liveApi, F subscriber) {
        this.liveApi = liveApi;
        this.observer = subscriber;
    }

    @Override
    public void onSubscribe(c_2 d) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(NormalBean bean) {
        // Only code "1" counts as success; any other code shows the server message.
        if (bean.getCode().equals("1")) {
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
