package com.landemex.android.Utils.Utility;

import com.landemex.android.Utils.GsonBean.ShareResultBean;

import f.a.F;
import f.a.c.c_2;

/**
 * Any share result and any error are discarded without notice.
 */
final class EmptyShareResultObserver implements F<ShareResultBean> {
    @Override
    public void onSubscribe(c_2 d) {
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
