/*
 * Applies each follower-list response to UserFollowerActivity's shared followers list, its refresh
 * layout and its empty and error views, then hands the whole list to the adapter. The refresh
 * layout's state when a response arrives decides whether rows are replaced or appended, so one
 * observer serves both pull-to-refresh and load-more.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.view.View;

import com.landemex.android.Utils.GsonBean.FollowerListBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * One page of the list: a refresh replaces the rows, a load-more appends them; an empty first page
 * shows the empty view, an empty later page ends paging.
 */
class FollowerListObserver implements Observer<FollowerListBean> {
    final UserFollowerActivity activity;

    FollowerListObserver(UserFollowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(FollowerListBean bean) {
        // The state is read before finishRefreshOrLoad is called. A refresh therefore clears the
        // old rows and reopens paging that an earlier empty page had closed.
        if (activity.refreshLayout.getState() == RefreshState.Refreshing) {
            activity.followers.clear();
            activity.refreshLayout.setNoMoreData(false);
        }
        activity.finishRefreshOrLoad();
        if (bean.getCode().equals("-1") || bean.getData() == null || bean.getData().isEmpty()) {
            if (activity.followers.isEmpty()) {
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                activity.refreshLayout.setNoMoreData(true);
            }
        } else {
            activity.emptyView.setVisibility(View.GONE);
            activity.followers.addAll(bean.getData());
        }
        activity.adapter.setItems(activity.followers);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        activity.finishRefreshOrLoad();
        activity.loadingDialog.dismiss();
        activity.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
        activity.loadingDialog.dismiss();
    }
}
