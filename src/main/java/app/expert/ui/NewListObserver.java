/*
 * Handles the 最新 page responses for ExpertListFragment. Rows are replaced on refresh and appended
 * on load-more. An empty first page becomes one EmptyBean(1) row, as in the 最热 observer, and an
 * empty later page sets the no-more-data mark.
 */
package app.expert.ui;

import com.landemex.android.Utils.GsonBean.EmptyBean;
import com.landemex.android.Utils.GsonBean.ExpertBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class NewListObserver implements Observer<ExpertBean> {

    final ExpertListFragment fragment;

    final int page;

    NewListObserver(ExpertListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ExpertBean expertBean) {
        // A running refresh means the response replaces the old rows, and the no-more-data mark
        // from an earlier load-more is cleared.
        if (fragment.refreshLayout.getState() == RefreshState.Refreshing) {
            fragment.items.clear();
            fragment.refreshLayout.setNoMoreData(false);
        }
        // getData() == null is tested first, so getDataList() is reached only when data exists.
        if ((expertBean.getData() == null || expertBean.getCode().equals("-1") || expertBean.getData().getDataList().isEmpty()) && page == 1) {
            fragment.finishLoading();
            fragment.items.clear();
            EmptyBean emptyBean = new EmptyBean(1);
            fragment.items.add(0, emptyBean);
            fragment.finishLoading();
            fragment.adapter.setItems(fragment.items);
        } else if ((expertBean.getData() == null || expertBean.getData().getDataList().isEmpty()) && page > 1) {
            // The load-more state is left for onComplete to end.
            fragment.refreshLayout.setNoMoreData(true);
        } else {
            fragment.items.addAll(expertBean.getData().getDataList());
        }
        fragment.adapter.setItems(fragment.items);
    }

    @Override
    public void onError(Throwable e) {
        // After the trace is printed and loading ends, the page counter steps back one so the next
        // load-more retries the same page.
        e.printStackTrace();
        fragment.finishLoading();
        // A failed load-more asks for the same page next time.
        if (fragment.page > 1) fragment.page--;
    }

    @Override
    public void onComplete() {
        fragment.finishLoading();
    }
}
