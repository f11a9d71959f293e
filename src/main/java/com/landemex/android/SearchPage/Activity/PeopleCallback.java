/*
 * Observer for a filter request. Unless the reply's code is "-1" or it has no data, it refills the
 * activity's peopleFilters and peopleSorts from the reply's filter and sort lists. Errors are only
 * printed.
 */
package com.landemex.android.SearchPage.Activity;

import com.landemex.android.Utils.GsonBean.SearchFilterBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the people filter and sort choices for the filter drawer.
 */
class PeopleCallback implements Observer<SearchFilterBean> {
    final SearchPageActivity activity;

    PeopleCallback(SearchPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(SearchFilterBean bean) {
        // The check runs before any clear, so a refused reply leaves the earlier choices in place.
        if (bean.getCode().equals("-1") || bean.getData() == null) {
            return;
        }
        // The existing lists are emptied and refilled rather than replaced, so holders of these
        // references see the update.
        activity.peopleFilters.clear();
        activity.peopleFilters.addAll(bean.getData().getFilter());
        activity.peopleSorts.clear();
        activity.peopleSorts.addAll(bean.getData().getSort());
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
