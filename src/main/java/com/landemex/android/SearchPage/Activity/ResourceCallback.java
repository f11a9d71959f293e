/*
 * Observer for a filter request. When the reply's code is not "-1" and its data is present, it
 * swaps the contents of the activity's resourceFilters and resourceSorts for the reply's filter
 * and sort lists. Errors are only printed.
 */
package com.landemex.android.SearchPage.Activity;

import com.landemex.android.Utils.GsonBean.SearchFilterBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the resource filter and sort choices for the filter drawer.
 */
class ResourceCallback implements Observer<SearchFilterBean> {
    final SearchPageActivity activity;

    ResourceCallback(SearchPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(SearchFilterBean bean) {
        // Nothing is cleared until this check passes, so a failed reply keeps the old choices.
        if (bean.getCode().equals("-1") || bean.getData() == null) {
            return;
        }
        // The activity's list objects are kept and only their contents change, so anything
        // referring to them sees the new items.
        activity.resourceFilters.clear();
        activity.resourceFilters.addAll(bean.getData().getFilter());
        activity.resourceSorts.clear();
        activity.resourceSorts.addAll(bean.getData().getSort());
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
