/*
 * Merges each page of the user's hotspots into UserHotspotActivity's shared hotspots list. The
 * empty layout and the hotspot holder are kept in opposite visibility. The refresh layout's state
 * on arrival decides replace versus append, and the loading dialog is dismissed only on completion
 * or error.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.view.View;

import com.landemex.android.Utils.GsonBean.UserHotspotBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * One page of my hotspots: a refresh replaces the rows, a load-more appends them; an empty first
 * page shows the empty view, an empty later page ends paging.
 */
class HotspotListObserver implements Observer<UserHotspotBean> {
    final UserHotspotActivity activity;

    HotspotListObserver(UserHotspotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(UserHotspotBean bean) {
        // The Refreshing state must be read before finishRefreshOrLoad runs. No-more-data is reset
        // because a refresh starts paging over.
        if (activity.refreshLayout.getState() == RefreshState.Refreshing) {
            activity.hotspots.clear();
            activity.refreshLayout.setNoMoreData(false);
        }
        activity.finishRefreshOrLoad();
        if (bean.getCode().equals("-1") || bean.getData() == null || bean.getData().isEmpty()) {
            if (activity.hotspots.isEmpty()) {
                activity.emptyLayout.setVisibility(View.VISIBLE);
                activity.hotspotHolder.setVisibility(View.GONE);
            } else {
                activity.refreshLayout.setNoMoreData(true);
            }
        } else {
            activity.emptyLayout.setVisibility(View.GONE);
            activity.hotspotHolder.setVisibility(View.VISIBLE);
            activity.hotspots.addAll(bean.getData());
        }
        // The adapter gets the whole accumulated list each time; for example, 20 rows plus a
        // 10-row page gives 30.
        activity.hotspotAdapter.setItems(activity.hotspots);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        activity.finishRefreshOrLoad();
        activity.loadingDialog.dismiss();
        activity.errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dismiss();
    }
}
