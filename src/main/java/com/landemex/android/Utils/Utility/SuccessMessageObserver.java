/*
 * Adapts a NormalBean response for LiveApi: code "1" passes the string "success" to the wrapped
 * observer, any other code toasts the bean's message, and an error toasts its text. The wrapped
 * observer only receives onNext.
 */
package com.landemex.android.Utils.Utility;

import com.landemex.android.Utils.GsonBean.NormalBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SuccessMessageObserver implements Observer<NormalBean> {
    final LiveApi liveApi;
    final Observer observer;


    SuccessMessageObserver(LiveApi liveApi, Observer subscriber) {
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
