/*
 * Receives the reply to a clear-history request from SearchPageActivity. It takes no UI action on
 * success or completion, and an error only prints its stack trace.
 */
package com.landemex.android.SearchPage.Activity;

import com.landemex.android.Utils.GsonBean.ClearRecordBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ClearRecordObserver implements Observer<ClearRecordBean> {

    final SearchPageActivity activity;

    ClearRecordObserver(SearchPageActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ClearRecordBean t) {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
