/*
 * Observer for a filter request. On a reply whose code is not "-1" and which has data, it replaces
 * the contents of the activity's videoFilters and videoSorts with the reply's filter and sort
 * lists. Errors are only printed.
 */
package com.landemex.android.SearchPage.Activity;

import com.landemex.android.Utils.GsonBean.SearchFilterBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the hotspot filter and sort choices for the filter drawer, in the lists its page (0) reads.
 */
class HotspotCallback implements Observer<SearchFilterBean> {
    final SearchPageActivity activity;

    HotspotCallback(SearchPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(SearchFilterBean bean) {
        // The lists are cleared only after this check, so a rejected reply keeps the previous
        // choices.
        if (bean.getCode().equals("-1") || bean.getData() == null) {
            return;
        }
        // clear followed by addAll keeps the same list objects, so anything already holding them
        // sees the new contents.
        activity.videoFilters.clear();
        activity.videoFilters.addAll(bean.getData().getFilter());
        activity.videoSorts.clear();
        activity.videoSorts.addAll(bean.getData().getSort());
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
