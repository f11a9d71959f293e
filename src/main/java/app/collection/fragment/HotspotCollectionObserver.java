/*
 * Applies each page of collected hotspots to HotspotCollectionFragment: it accumulates
 * hotspotList, feeds the adapter, and chooses which of the holder, error and empty layouts is
 * visible. onNext picks one of five cases from the reply code, the page data and whether items are
 * already shown. onComplete and onError both stop the refresh or load-more animation and hide the
 * loading layout.
 */
package app.collection.fragment;

import android.view.View;

import com.landemex.android.UserInfoPage.UserCollectionPage.Activity.UserCollectionActivity;
import com.landemex.android.Utils.GsonBean.HotspotCollectionBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

class HotspotCollectionObserver implements Observer<HotspotCollectionBean> {
    final HotspotCollectionFragment fragment;
    HotspotCollectionObserver(HotspotCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(HotspotCollectionBean bean) {
        // Clearing first means a successful refresh returning no data reaches the empty case, for
        // example after the user deletes every hotspot. A "-1" refresh keeps the old items shown.
        if (fragment.refreshLayout.getState() == RefreshState.Refreshing
                && !bean.getCode().equals("-1")) {
            fragment.hotspotList.clear();
            fragment.refreshLayout.setNoMoreData(false);
        }
        if (bean.getCode().equals("-1") && fragment.hotspotList.isEmpty()) {
            fragment.errorLayout.setVisibility(View.VISIBLE);
            fragment.noData = true;
            fragment.holderLayout.setVisibility(View.GONE);
            fragment.emptyLayout.setVisibility(View.GONE);
        } else if (bean.getCode().equals("-1") && !fragment.hotspotList.isEmpty()) {
            // This reverses the pull-up increment. If page 2 fails, pageIndex returns to 1, and
            // the next pull-up requests page 2 again.
            if (fragment.pageIndex > 1) fragment.pageIndex--;
            ToastUtils.show("网络出错，请重试");
        } else if (bean.getData().isEmpty() && !fragment.hotspotList.isEmpty()) {
            // The end of the pages has been reached, so load-more stays off until a refresh calls
            // setNoMoreData(false).
            fragment.refreshLayout.setNoMoreData(true);
        } else if (bean.getData().isEmpty() && fragment.hotspotList.isEmpty()) {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            fragment.holderLayout.setVisibility(View.GONE);
            // The cast needs an attached UserCollectionActivity host. Because needRefresh is reset
            // only after the call, a throw leaves it true.
            if (fragment.needRefresh) {
                ((UserCollectionActivity) Objects.requireNonNull(fragment.getContext())).hideEditControls();
                fragment.needRefresh = false;
            }
            fragment.noData = true;
        } else {
            fragment.holderLayout.setVisibility(View.VISIBLE);
            fragment.errorLayout.setVisibility(View.GONE);
            fragment.emptyLayout.setVisibility(View.GONE);
            fragment.hotspotList.addAll(bean.getData());
            // latestData holds only this page's items, while hotspotList holds every page loaded
            // since the last refresh.
            fragment.latestData = bean.getData();
            fragment.adapter.setHotspots(fragment.hotspotList);
            fragment.noData = false;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        // This stops whichever animation is running, even when onNext made no change.
        fragment.stopRefreshOrLoad();
        fragment.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        fragment.stopRefreshOrLoad();
        e.printStackTrace();
        // A failed load-more asks for the same page next time.
        if (fragment.pageIndex > 1) fragment.pageIndex--;
        // The error layout is shown only when nothing is on screen; otherwise the loaded items
        // stay and a toast appears.
        if (fragment.hotspotList.isEmpty()) {
            fragment.errorLayout.setVisibility(View.VISIBLE);
            fragment.holderLayout.setVisibility(View.GONE);
            fragment.noData = true;
        } else {
            ToastUtils.show("网络出错，请重试");
        }
        fragment.loadingLayout.setVisibility(View.GONE);
    }
}
