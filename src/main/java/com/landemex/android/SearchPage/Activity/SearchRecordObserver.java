/*
 * Receives one page of the user's search history for SearchPageActivity. For pages after the
 * first, it ends the refresh or load animation, then either appends the items to searchHistory or
 * marks that there is no more data. The first page enables load-more when it has more than 8
 * items. If that page differs from the current list, it also rewrites the local history store,
 * replaces searchHistory and updates the adapter. A "-1" code or an error changes nothing.
 */
package com.landemex.android.SearchPage.Activity;

import android.view.View;

import com.landemex.android.Utils.GsonBean.SearchRecordBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class SearchRecordObserver implements Observer<SearchRecordBean> {

    final SearchPageActivity activity;

    SearchRecordObserver(SearchPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(SearchRecordBean t) {
        if (!t.getCode().equals("-1")) {
            // pageNumber is kept and advanced by the activity; this observer only reads it.
            if (activity.pageNumber > 1) {
                activity.finishRefreshOrLoad();
                if (t.getData().isEmpty()) {
                    activity.refreshLayout.setNoMoreData(true);
                } else {
                    activity.searchHistory.addAll(t.getData());
                    if (activity.historyAdapter != null) {
                        activity.historyAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // A first page of 9 or more items turns load-more on. With 8 or fewer, the setting
                // is left unchanged.
                if (t.getData().size() > 8) {
                    activity.refreshLayout.setEnableLoadMore(true);
                }
                if (!activity.isSameList(activity.searchHistory, t.getData())) {
                    activity.historyManager.clearSearchHistory();
                    // added in reverse so the stored order matches the server's
                    for (int i = t.getData().size() - 1; i >= 0; i--) {
                        activity.historyManager.addSearchHistory(t.getData().get(i));
                    }
                    // The response's list object becomes searchHistory, so later pages' addAll
                    // calls grow this same list.
                    activity.searchHistory = t.getData();
                    // An empty history hides historyEmptyLayout, and a non-empty one shows it.
                    if (activity.searchHistory.isEmpty()) {
                        activity.historyEmptyLayout.setVisibility(View.GONE);
                    } else {
                        activity.historyEmptyLayout.setVisibility(View.VISIBLE);
                    }
                    if (activity.historyAdapter != null) {
                        activity.historyAdapter.setItems(activity.searchHistory);
                    }
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}
