/*
 * Handles one page of a category list that the fragment requests by item id, for tabs that are not
 * one of the three fixed names. A refresh reply clears the old items first. A failed reply steps
 * pageIndex back and shows the network error, an empty page stops load-more, and other data is
 * appended before the adapter is updated.
 */
package app.expert.ui;

import com.landemex.android.Utils.GsonBean.HotRecBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ItemListObserver implements Observer<HotRecBean> {

    final HotspotListFragment owner;

    ItemListObserver(HotspotListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(HotRecBean hotRecBean) {
        if (owner.refreshLayout.getState() == RefreshState.Refreshing) {
            owner.items.clear();
            owner.refreshLayout.setNoMoreData(false);
        }

        // Any of these three conditions counts as failure, and a null code or message is
        // tolerated.
        if ("-1".equals(hotRecBean.getCode()) || "error".equals(hotRecBean.getMsg()) || hotRecBean.getData() == null) {
            if (owner.pageIndex > 1) owner.pageIndex--;
            owner.showNetworkError();
        } else {
            if (hotRecBean.getData().isEmpty()) {
                owner.refreshLayout.setNoMoreData(true);
            } else {
                owner.items.addAll(hotRecBean.getData());
            }
        }

        owner.adapter.setItems(owner.items);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Loading is finished before the page is lowered, so the refresh or load-more indicator
        // stops even on failure.
        owner.finishLoading();
        // A failed load-more asks for the same page next time.
        if (owner.pageIndex > 1) owner.pageIndex--;
    }

    @Override
    public void onComplete() {
        owner.finishLoading();
    }
}
