/*
 * Applies one page of hotspot results to ExpertHotFragment, writing to its list, page counter and
 * views directly. Each load creates a new instance. onSubscribe hides the error view. onNext
 * finishes the refresh gesture and then picks one view state. onError finishes the gesture, rolls
 * page back, and shows the error view only if nothing is listed.
 */
package app.expert.page;

import android.view.View;

import com.landemex.android.Utils.GsonBean.ExpertHotspotBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

 class ExpertHotspotObserver implements Observer<ExpertHotspotBean> {

    final ExpertHotFragment hotspotFragment;

    ExpertHotspotObserver(ExpertHotFragment hotspotFragment) {
        this.hotspotFragment = hotspotFragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        hotspotFragment.errorView.setVisibility(View.GONE);
    }

    @Override
    public void onNext(ExpertHotspotBean hotspotBean) {
        hotspotFragment.finishRefreshing();
        // While the layout still reports Refreshing, the response replaces the list instead of
        // extending it, and the no-more-data flag left by an earlier empty page is lifted.
        if (hotspotFragment.refreshLayout.getState() == RefreshState.Refreshing) {
            hotspotFragment.hotspots.clear();
            hotspotFragment.refreshLayout.setNoMoreData(false);
        }
        // Branch order: server code "-1" with nothing listed shows the error view, and with items
        // listed keeps them. Then no data at all shows the empty view. Then an empty later page
        // calls setNoMoreData(true). Otherwise the page is appended.
        if (hotspotBean.getCode().equals("-1") && hotspotFragment.hotspots.isEmpty()) {
            hotspotFragment.parentLayout.setVisibility(View.GONE);
            hotspotFragment.noDataView.setVisibility(View.GONE);
            hotspotFragment.errorView.setVisibility(View.VISIBLE);
        } else if (hotspotBean.getCode().equals("-1")) {
            // With items already listed, a failed later page keeps them on screen. Page 3 becomes
            // 2 so the next load-more asks for page 3 again, while page 1 stays 1.
            if (hotspotFragment.page > 1) hotspotFragment.page--;
            return;
        } else if (hotspotBean.getData().isEmpty() && hotspotFragment.hotspots.isEmpty()) {
            hotspotFragment.parentLayout.setVisibility(View.GONE);
            hotspotFragment.noDataView.setVisibility(View.VISIBLE);
        } else if (hotspotBean.getData().isEmpty() && !hotspotFragment.hotspots.isEmpty()) {
            hotspotFragment.refreshLayout.setNoMoreData(true);
        } else {
            hotspotFragment.parentLayout.setVisibility(View.VISIBLE);
            hotspotFragment.noDataView.setVisibility(View.GONE);
            hotspotFragment.hotspots.addAll(hotspotBean.getData());
            hotspotFragment.hotspotAdapter.setHotspots(hotspotFragment.hotspots);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        hotspotFragment.finishRefreshing();
        // A failed load-more asks for the same page next time.
        if (hotspotFragment.page > 1) hotspotFragment.page--;
        // Items already listed stay visible after a failure; the error view appears only over an
        // empty list.
        if (hotspotFragment.hotspots.isEmpty()) {
            hotspotFragment.parentLayout.setVisibility(View.GONE);
            hotspotFragment.noDataView.setVisibility(View.GONE);
            hotspotFragment.errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {
    }
}
