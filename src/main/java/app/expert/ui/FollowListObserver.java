/*
 * Handles the 关注 page responses for ExpertListFragment. onNext replaces or extends the fragment's
 * shared rows depending on whether a refresh is running. An empty first page shows EmptyBean(2),
 * and an empty later page marks the list as having no more data. onError undoes the load-more page
 * step and, when the stored login_status reads false, shows a single EmptyBean(0) row instead of
 * the list.
 */
package app.expert.ui;

import com.landemex.android.Utils.GsonBean.EmptyBean;
import com.landemex.android.Utils.GsonBean.ExpertBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class FollowListObserver implements Observer<ExpertBean> {

    final ExpertListFragment fragment;

    final int page;

    FollowListObserver(ExpertListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ExpertBean expertBean) {
        // A running refresh means this response replaces the list, so the old rows go and the
        // no-more-data mark is cleared.
        if (fragment.refreshLayout.getState() == RefreshState.Refreshing) {
            fragment.items.clear();
            fragment.refreshLayout.setNoMoreData(false);
        }
        //如果没有数据就添加空类型
        if ((expertBean.getCode().equals("-1") || expertBean.getData() == null || expertBean.getData().getDataList().isEmpty()) && page == 1) {
            // A "-1" code, missing data or an empty list on page 1 leaves exactly one EmptyBean(2)
            // row.
            fragment.finishLoading();
            fragment.items.clear();
            EmptyBean emptyBean = new EmptyBean(2);
            fragment.items.add(0, emptyBean);
            fragment.finishLoading();
            fragment.adapter.setItems(fragment.items);
        } else if ((expertBean.getData() == null || expertBean.getData().getDataList().isEmpty()) && page > 1) {
                // An empty later page ends loading before setNoMoreData(true) and adds no rows.
                fragment.finishLoading();
                fragment.refreshLayout.setNoMoreData(true);
        } else {
            // Load-more responses and non-empty refresh responses append the new rows after the
            // current ones.
            fragment.items.addAll(expertBean.getData().getDataList());
        }
        fragment.adapter.setItems(fragment.items);
    }

    @Override
    public void onError(Throwable e) {
        // Example: if page 3 fails, page drops to 2 and the next ++page asks for 3 again; page 1
        // is never lowered.
        fragment.finishLoading();
        // A failed load-more asks for the same page next time.
        if (fragment.page > 1) fragment.page--;
        // login_status is read with false as the default, so a missing value also takes this
        // branch and replaces every row with EmptyBean(0).
        if (!(boolean) AppPreferences.getInstance().get("login_status", false)) {
            fragment.items.clear();
            EmptyBean emptyBean = new EmptyBean(0);
            fragment.items.add(0, emptyBean);
            fragment.finishLoading();
            fragment.adapter.setItems(fragment.items);
        }
    }

    @Override
    public void onComplete() {
        fragment.finishLoading();
    }
}
