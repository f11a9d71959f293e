/*
 * Applies each following-list response to UserFollowingActivity's shared followings list and its
 * views. Replace versus append follows the refresh layout's state. The loading dialog is dismissed
 * only in onComplete or onError, and an error also shows the error view.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.view.View;

import com.landemex.android.Utils.GsonBean.FollowingListBean;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * One page of the list: a refresh replaces the rows, a load-more appends them; an empty first page
 * shows the empty view, an empty later page ends paging.
 */
class FollowingListObserver implements Observer<FollowingListBean> {
    final UserFollowingActivity activity;

    FollowingListObserver(UserFollowingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(FollowingListBean bean) {
        if (activity.refreshLayout.getState() == RefreshState.Refreshing) {
            activity.followings.clear();
            activity.refreshLayout.setNoMoreData(false);
        }
        activity.finishRefreshOrLoad();
        // A "-1" code and a null or empty page are handled alike. With no rows at all the empty
        // view shows; otherwise paging stops. For example, an empty second page after 20 rows sets
        // no-more-data and keeps the 20 rows.
        if (bean.getCode().equals("-1") || bean.getData() == null || bean.getData().isEmpty()) {
            if (activity.followings.isEmpty()) {
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                activity.refreshLayout.setNoMoreData(true);
            }
        } else {
            activity.emptyView.setVisibility(View.GONE);
            activity.followings.addAll(bean.getData());
        }
        // The adapter always receives the full accumulated list, not just the new page.
        activity.adapter.setData(activity.followings);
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
