/*
 * Handles one page of the "推荐" list for a HotspotListFragment. During a refresh the old items are
 * cleared and no-more-data is reset. A failure code, an "error" message or null data lowers
 * pageIndex and shows the network error. Empty data ends load-more, and other data is appended.
 * The adapter is refreshed after every reply.
 */
package app.expert.ui;

import com.landemex.android.Utils.GsonBean.HotRecBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class RecommendListObserver implements Observer<HotRecBean> {

    final HotspotListFragment owner;

    RecommendListObserver(HotspotListFragment owner) {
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

        // The comparisons are written with the constant first, so a reply without a code or
        // message still reaches this check.
        if ("-1".equals(hotRecBean.getCode()) || "error".equals(hotRecBean.getMsg()) || hotRecBean.getData() == null) {
            if (owner.pageIndex > 1) owner.pageIndex--;
            owner.showNetworkError();
        } else {
            if (hotRecBean.getData().isEmpty()) {
                // Marking no more data keeps the items and stops further load-more until the next
                // refresh resets it.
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
        owner.finishLoading();
        // A failed load-more asks for the same page next time.
        if (owner.pageIndex > 1) owner.pageIndex--;
    }

    @Override
    public void onComplete() {
        owner.finishLoading();
    }
}
