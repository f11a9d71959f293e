package com.landemex.android.Utils.Utility;

import com.landemex.android.Utils.GsonBean.NormalBean;
import com.xieyangzhe.utils.ToastUtils;

import f.a.F;
import f.a.c.c_2;

/**
 * Signals success to the wrapped observer with the fixed string "success".
 */
class SuccessMessageObserver implements F<NormalBean> {
    final LiveApi liveApi;
    final F observer;


    SuccessMessageObserver(LiveApi liveApi, F subscriber) {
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
            this.observer.onNext("success");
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
