/*
 * Handles one page of the "热点" list for a HotspotListFragment. During a refresh the old items are
 * cleared first. A "-1" code, an "error" message or null data steps pageIndex back and shows the
 * network error. An empty page marks no more data, and other data is appended. The adapter gets
 * the items after every reply.
 */
package app.expert.ui;

import com.landemex.android.Utils.GsonBean.HotRecBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class HotspotListObserver implements Observer<HotRecBean> {

    final HotspotListFragment owner;

    HotspotListObserver(HotspotListFragment owner) {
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

        // The constants go first, so a null code or message does not throw.
        if ("-1".equals(hotRecBean.getCode()) || "error".equals(hotRecBean.getMsg()) || hotRecBean.getData() == null) {
            if (owner.pageIndex > 1) owner.pageIndex--;
            owner.showNetworkError();
        } else {
            if (hotRecBean.getData().isEmpty()) {
                // An empty page only stops further load-more; the items already shown stay.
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
