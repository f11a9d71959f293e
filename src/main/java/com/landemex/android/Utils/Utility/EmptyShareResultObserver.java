/*
 * Observer for share-result responses whose four callbacks are all empty, so the result and any
 * error are discarded.
 */
package com.landemex.android.Utils.Utility;

import com.landemex.android.Utils.GsonBean.ShareResultBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

final class EmptyShareResultObserver implements Observer<ShareResultBean> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ShareResultBean bean) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
