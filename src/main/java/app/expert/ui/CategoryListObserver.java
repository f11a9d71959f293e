/*
 * Handles responses for category pages of ExpertListFragment and writes the resulting rows into
 * the fragment's shared items list and adapter. An empty first page becomes a single placeholder
 * row, and an empty later page marks the list as having no more data. A failed request shows the
 * error panel and disables load-more until the next subscription.
 */
package app.expert.ui;

import android.view.View;

import com.landemex.android.Utils.GsonBean.EmptyBean;
import com.landemex.android.Utils.GsonBean.ExpertBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CategoryListObserver implements Observer<ExpertBean> {

    final ExpertListFragment fragment;

    final int page;

    CategoryListObserver(ExpertListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Each new request hides the error panel and re-enables load-more, undoing what onError
        // set.
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onNext(ExpertBean expertBean) {
        // During a pull-to-refresh the old rows are dropped and the no-more-data mark is cleared,
        // so this response replaces the list; during load-more the rows are appended instead.
        if (fragment.refreshLayout.getState() == RefreshState.Refreshing) {
            fragment.items.clear();
            fragment.refreshLayout.setNoMoreData(false);
        }
        //如果没有数据就添加空类型
        if ((expertBean.getCode().equals("-1") || expertBean.getData() == null || expertBean.getData().getDataList().isEmpty()) && page == 1) {
            // On page 1, a code of "-1", missing data or an empty list leaves exactly one
            // EmptyBean(3) row.
            fragment.finishLoading();
            fragment.items.clear();
            EmptyBean emptyBean = new EmptyBean(3);
            fragment.items.add(0, emptyBean);
            fragment.finishLoading();
            fragment.adapter.setItems(fragment.items);
        } else if ((expertBean.getData() == null || expertBean.getData().getDataList().isEmpty()) && page > 1) {
                // An empty later page ends loading before setNoMoreData(true) and adds no rows.
                fragment.finishLoading();
                fragment.refreshLayout.setNoMoreData(true);
        } else {
            fragment.items.addAll(expertBean.getData().getDataList());
        }
        fragment.adapter.setItems(fragment.items);
    }

    @Override
    public void onError(Throwable e) {
        fragment.finishLoading();
        // The page counter is not lowered here; the panel stays visible until a tap or a new
        // subscription hides it.
        fragment.errorLayout.setVisibility(View.VISIBLE);
        fragment.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onComplete() {
        fragment.finishLoading();
    }
}
