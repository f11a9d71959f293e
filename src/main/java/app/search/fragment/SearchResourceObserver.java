/*
 * Receives one SearchResourceBean per request made by SearchResourceFragment.loadData and applies
 * it to that fragment's list and views. onNext decides between failure, search limit, end of
 * pages, empty result and new items. onComplete or onError then closes the refresh or load-more
 * gesture and hides the loading view, so the gesture stays open until the response has been
 * applied.
 */
package app.search.fragment;

import android.view.View;

import com.landemex.android.SearchPage.Activity.SearchPageActivity;
import com.landemex.android.Utils.GsonBean.SearchResourceBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

class SearchResourceObserver implements Observer<SearchResourceBean> {

    final SearchResourceFragment searchFragment;

    SearchResourceObserver(SearchResourceFragment fragment) {
        this.searchFragment = fragment;
    }

    @Override
    public void onNext(SearchResourceBean bean) {
        // While refreshing, the response is page 1, so the old items are dropped and load-more is
        // allowed again. Because this happens before the code check, a failed refresh always sees
        // an empty list and shows the error view.
        if (searchFragment.refreshLayout.getState() == RefreshState.Refreshing) {
            searchFragment.dataList.clear();
            searchFragment.refreshLayout.setNoMoreData(false);
        }

        // a failed response only shows the error view while nothing has been loaded yet
        if (!bean.getCode().equals("-1") && !bean.getMsg().equals("error")) {
            // Code -2 opens the activity's search limit dialog and returns without changing any
            // views.
            if (bean.getCode().equals("-2")) {
                ((SearchPageActivity) Objects.requireNonNull(searchFragment.getActivity())).showSearchLimitDialog();
                return;
            }
            // An empty page after existing items means there are no further pages, so load-more is
            // switched off. pageIndex keeps the number of the empty page.
            if (bean.getData().isEmpty() && !searchFragment.dataList.isEmpty()) {
                searchFragment.refreshLayout.setNoMoreData(true);
            } else {
                if (bean.getData().isEmpty() && searchFragment.dataList.isEmpty()) {
                    searchFragment.holderLayout.setVisibility(View.GONE);
                    searchFragment.errorView.setVisibility(View.GONE);
                    searchFragment.emptyView.setVisibility(View.VISIBLE);
                } else {
                    searchFragment.holderLayout.setVisibility(View.VISIBLE);
                    searchFragment.emptyView.setVisibility(View.GONE);
                    searchFragment.errorView.setVisibility(View.GONE);
                    // The adapter receives the full accumulated list each time, not only the new
                    // page.
                    searchFragment.dataList.addAll(bean.getData());
                    searchFragment.adapter.setResourceList(searchFragment.dataList);
                }
            }
        } else if (searchFragment.dataList.isEmpty()) {
            searchFragment.holderLayout.setVisibility(View.GONE);
            searchFragment.errorView.setVisibility(View.VISIBLE);
            searchFragment.emptyView.setVisibility(View.GONE);
        } else if (searchFragment.pageIndex > 1) {
            searchFragment.pageIndex--;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        searchFragment.finishRefreshing();
        e.printStackTrace();
        // A failed load-more asks for the same page next time.
        if (searchFragment.pageIndex > 1) searchFragment.pageIndex--;
        searchFragment.loadingView.setVisibility(View.GONE);
        if (searchFragment.dataList.isEmpty()) {
            searchFragment.errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {
        searchFragment.finishRefreshing();
        searchFragment.loadingView.setVisibility(View.GONE);
    }
}
