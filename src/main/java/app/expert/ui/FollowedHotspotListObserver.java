/*
 * Handles one page of the followed list for a HotspotListFragment and keeps the page number it
 * asked for. A reply that arrives during pull-to-refresh first clears the owner's items and resets
 * no-more-data. A "-1" code or null data steps pageIndex back. Otherwise the reply is handled by
 * page and by whether it is empty. If the stored login status is false, an error replaces the list
 * with EmptyBean(0) and turns off load-more.
 */
package app.expert.ui;

import com.landemex.android.Utils.GsonBean.EmptyBean;
import com.landemex.android.Utils.GsonBean.HotRecBean;
import com.landemex.android.Utils.Utility.AppPreferences;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class FollowedHotspotListObserver implements Observer<HotRecBean> {

    final HotspotListFragment owner;
    final int page;

    FollowedHotspotListObserver(HotspotListFragment owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(HotRecBean hotRecBean) {
        // Refresh restarts from page 1, so the items already shown are dropped before this page is
        // added.
        if (owner.refreshLayout.getState() == RefreshState.Refreshing) {
            owner.items.clear();
            owner.refreshLayout.setNoMoreData(false);
        }

        // getCode() is called on the reply, so the code must be non-null.
        if (hotRecBean.getCode().equals("-1") || hotRecBean.getData() == null) {
            if (owner.pageIndex > 1) owner.pageIndex--;
            owner.finishLoading();
        } else {
            // Empty data on page 1 falls to the else branch. Example: page 1 with no items shows
            // EmptyBean(2), while page 3 with no items calls refreshLayout.setNoMoreData(true).
            if (!hotRecBean.getData().isEmpty() && hotRecBean.getData() != null || page != 1) {
                if (hotRecBean.getData().isEmpty() && hotRecBean.getData() != null && page > 1) {
                    owner.finishLoading();
                    owner.refreshLayout.setNoMoreData(true);
                } else {
                    owner.items.addAll(hotRecBean.getData());
                    // Load-more is turned back on here because the empty-list branch below turns
                    // it off.
                    owner.refreshLayout.setEnableLoadMore(true);
                }

            } else {
                owner.finishLoading();
                owner.items.clear();
                EmptyBean emptyBean = new EmptyBean(2);
                owner.items.add(0, emptyBean);
                owner.finishLoading();
                owner.adapter.setItems(owner.items);
                owner.refreshLayout.setEnableLoadMore(false);
            }
        }

        owner.adapter.setItems(owner.items);
    }

    @Override
    public void onError(Throwable e) {
        // For a logged-in user an error changes nothing here, and the list stays as it was.
        if (!(Boolean) AppPreferences.getInstance().get("login_status", Boolean.FALSE)) {
            owner.items.clear();
            EmptyBean emptyBean = new EmptyBean(0);
            owner.items.add(0, emptyBean);
            owner.finishLoading();
            owner.adapter.setItems(owner.items);
            owner.refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onComplete() {
        owner.finishLoading();
    }
}
