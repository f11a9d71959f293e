/*
 * Observer for a filter request. On a reply whose code is not "-1" and that carries data, it
 * replaces the contents of the activity's hotspotFilters and hotspotSorts with the reply's filter
 * and sort lists. Errors are only printed.
 */
package com.landemex.android.SearchPage.Activity;

import com.landemex.android.Utils.GsonBean.SearchFilterBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the video filter and sort choices for the filter drawer, in the lists its page (1) reads.
 */
class VideoCallback implements Observer<SearchFilterBean> {
    final SearchPageActivity activity;

    VideoCallback(SearchPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(SearchFilterBean bean) {
        // The lists are cleared only after this check, so a "-1" reply or one without data keeps
        // the previous choices.
        if (bean.getCode().equals("-1") || bean.getData() == null) {
            return;
        }
        // clear and then addAll reuse the same list objects, so anything already bound to them
        // sees the new contents.
        activity.hotspotFilters.clear();
        activity.hotspotFilters.addAll(bean.getData().getFilter());
        activity.hotspotSorts.clear();
        activity.hotspotSorts.addAll(bean.getData().getSort());
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
