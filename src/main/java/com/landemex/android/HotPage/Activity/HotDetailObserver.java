/*
 * Loads one hotspot's detail into HotOriginActivity. On subscribe the content and bottom bar are
 * hidden behind the loading view. The response goes to bindDetail, and completion swaps the
 * loading view back for the content.
 */
package com.landemex.android.HotPage.Activity;

import android.view.View;

import com.landemex.android.Utils.GsonBean.HotDetailBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class HotDetailObserver implements Observer<HotDetailBean> {
    final HotOriginActivity activity;

    HotDetailObserver(HotOriginActivity hotDetailActivity) {
        this.activity = hotDetailActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.bottomLayout.setVisibility(View.GONE);
        activity.wholeScrollView.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNext(final HotDetailBean hotDetailBean) {
        activity.bindDetail(hotDetailBean);
    }

    @Override
    public void onError(Throwable e) {
        // On failure the content stays hidden and only the error view is shown.
        activity.loadingLayout.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.wholeScrollView.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }
}
