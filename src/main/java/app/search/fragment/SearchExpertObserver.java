/*
 * Takes the search-people response for one SearchExpertFragment request and applies it to that
 * fragment's list, page counter and visible layout. A response that arrives during a refresh
 * replaces the list; otherwise it appends, and error codes, the limit code "-2" and empty pages
 * each lead to a different view state.
 */
package app.search.fragment;

import android.view.View;

import com.landemex.android.SearchPage.Activity.SearchPageActivity;
import com.landemex.android.Utils.GsonBean.SearchPeopleNewBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

class SearchExpertObserver implements Observer<SearchPeopleNewBean> {

    final SearchExpertFragment fragment;

    SearchExpertObserver(SearchExpertFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        // RxJava delivers either onComplete or onError, never both, so each path has to end the
        // gesture and hide the loading view on its own.
        fragment.finishRefreshOrLoadMore();
        fragment.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        fragment.finishRefreshOrLoadMore();
        e.printStackTrace();
        // A failed load-more asks for the same page next time.
        if (fragment.pageIndex > 1) fragment.pageIndex--;
        fragment.loadingLayout.setVisibility(View.GONE);
        // Existing results stay visible after a failed load-more; the error view only replaces a
        // list that is empty.
        if (fragment.experts.isEmpty()) fragment.errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(SearchPeopleNewBean testBean) {
        // Must run before the error checks so that a failed refresh is judged against an empty
        // list; it also reopens load-more after an earlier last page closed it.
        if (fragment.refreshLayout.getState() == RefreshState.Refreshing) {
            fragment.experts.clear();
            fragment.refreshLayout.setNoMoreData(false);
        }

        // An error response only shows the error view while nothing has been loaded yet
        if ((testBean.getCode().equals("-1") || testBean.getMsg().equals("error")) && fragment.experts.isEmpty()) {
            fragment.holderLayout.setVisibility(View.GONE);
            fragment.errorLayout.setVisibility(View.VISIBLE);
            fragment.emptyLayout.setVisibility(View.GONE);
            return;
        }
        // Reached only when items are already shown: a load-more of page 3 that returns "-1" sets
        // pageIndex back to 2, so the next load-more asks for page 3 again.
        if (testBean.getCode().equals("-1")) {
            if (fragment.pageIndex > 1) fragment.pageIndex--;
            return;
        }

        // Casts the host activity, so this path requires the fragment to live in a
        // SearchPageActivity.
        if (testBean.getCode().equals("-2")) {
            ((SearchPageActivity) Objects.requireNonNull(fragment.getActivity())).showSearchLimitDialog();
        } else {
            // An empty page after existing results marks the end of the list; an empty first page
            // shows the empty view; otherwise the page is appended and the whole list is passed
            // back to the adapter.
            if (testBean.getData().getDataList().isEmpty() && !fragment.experts.isEmpty()) {
                fragment.refreshLayout.setNoMoreData(true);
            } else if (testBean.getData().getDataList().isEmpty() && fragment.experts.isEmpty()) {
                fragment.holderLayout.setVisibility(View.GONE);
                fragment.errorLayout.setVisibility(View.GONE);
                fragment.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.holderLayout.setVisibility(View.VISIBLE);
                fragment.emptyLayout.setVisibility(View.GONE);
                fragment.errorLayout.setVisibility(View.GONE);
                fragment.experts.addAll(testBean.getData().getDataList());
                fragment.adapter.setExpertList(fragment.experts);
            }
        }
    }
}
