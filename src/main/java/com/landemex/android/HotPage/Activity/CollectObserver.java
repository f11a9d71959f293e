/*
 * Handles a collect request from HotOriginActivity. The collect button is disabled and its layout
 * is replaced by a spinner until the request ends. A successful response sets the collected flag
 * and colors the icon and text with the accent color.
 */
package com.landemex.android.HotPage.Activity;

import android.view.View;

import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.CollectionBean;
import com.xieyangzhe.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CollectObserver implements Observer<CollectionBean> {

    final HotOriginActivity activity;

    CollectObserver(HotOriginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.collectButton.setClickable(false);
        activity.collectProgress.setVisibility(View.VISIBLE);
        activity.collectLayout.setVisibility(View.GONE);
    }

    @Override
    public void onNext(CollectionBean bean) {
        // A code of "-1" shows the server's message and leaves the collected flag unchanged.
        if (bean.getCode().equals("-1")) {
            ToastUtils.show("收藏失败：" + bean.getMsg());
        } else {
            activity.collected = true;
            activity.collectImage.setColorFilter(activity.getResources().getColor(R.color.colorAccent));
            activity.collectText.setTextColor(activity.getResources().getColor(R.color.colorAccent));
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("收藏失败");
        e.printStackTrace();

        // Restoring the button here as well as in onComplete keeps it usable after a network
        // failure, because only one of the two runs.
        activity.collectButton.setClickable(true);
        activity.collectProgress.setVisibility(View.GONE);
        activity.collectLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
        activity.collectButton.setClickable(true);
        activity.collectProgress.setVisibility(View.GONE);
        activity.collectLayout.setVisibility(View.VISIBLE);
    }
}
